/*
 * Decodes the photo file named by the "camera" extra at full size, turns it upright by its EXIF
 * angle and shows it. On Save it passes that same bitmap to
 * CameraComponentFragment.saveImageToGallery with the album folder path.
 */
package com.fenvaro.assemble.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvaro.assemble.R;
import com.fenvaro.assemble.fragment.CameraComponentFragment;
import com.fenvaro.assemble.util.BitmapUtil;

import java.io.File;

/**
 * Shows the selfie at extra "camera" (a temp file) upright; Save keeps it in DCIM/Camera.
 */
public class PreviewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        String path = getIntent().getStringExtra("camera");
        // photo is final so the click listener saves exactly the bitmap on screen.
        final Bitmap photo = BitmapUtil.rotateBitmapByDegree(BitmapFactory.decodeFile(path), BitmapUtil.getBitmapDegree(path));
        ((ImageView) findViewById(R.id.preview_image)).setImageBitmap(photo);
        findViewById(R.id.preview_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String home = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
                new File(home).getParentFile().mkdirs();
                // The boolean from saveImageToGallery only picks the toast text; the screen
                // finishes whether or not the save succeeded.
                boolean saved = CameraComponentFragment.saveImageToGallery(PreviewActivity.this, photo, home);
                Toast.makeText(PreviewActivity.this, saved ? R.string.saved_to_album : R.string.could_not_save, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
