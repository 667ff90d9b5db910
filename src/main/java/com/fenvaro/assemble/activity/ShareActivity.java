/*
 * Displays the picture file named by the "file" extra and, when the button is pressed, sends its
 * content Uri to a share chooser.
 */
package com.fenvaro.assemble.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.fenvaro.assemble.R;

import java.io.File;

/**
 * Shows the picture at extra "file" and shares it as image/jpeg through a chooser.
 */
public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        final String path = getIntent().getStringExtra("file");
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(CCGGridActivity.decode(path, 1024));
        findViewById(R.id.share_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no "file" extra the button does nothing.
                if (path == null) {
                    return;
                }
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                send.putExtra(Intent.EXTRA_STREAM, CCGalleryDetailActivity.getImageContentUri(ShareActivity.this, new File(path)));
                startActivity(Intent.createChooser(send, getString(R.string.share)));
            }
        });
    }
}
