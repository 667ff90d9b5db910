/*
 * Builds one grid picture from the picked photos and lets the user save it. onCreate sizes the
 * grid from the photo count. It decodes each photo with decode, turns it upright, crops its centre
 * square and draws it into its cell of the shared grid bitmap. The save click later compresses
 * that same bitmap. decode is also used by ShareActivity to load a picture for display.
 */
package com.fenvaro.assemble.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvaro.assemble.R;
import com.fenvaro.assemble.util.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Lays the photos of "result_multi_pick" out in one square-celled grid picture. Save writes it to
 * DCIM/Camera, indexes it in MediaStore and returns its content Uri as the result data.
 */
public class CCGGridActivity extends AppCompatActivity {
    /**
     * Side of each square cell in pixels, also passed to decode as the shorter side to keep.
     */
    private static final int CELL = 512;
    private Bitmap grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grid);
        ArrayList<Uri> uris = getIntent().getParcelableArrayListExtra("result_multi_pick");
        int n = uris.size();
        // Columns are the rounded-up square root and rows the rounded-up quotient: for 5 photos,
        // cols = 3 and rows = (5 + 2) / 3 = 2, giving a 1536 x 1024 bitmap.
        int cols = (int) Math.ceil(Math.sqrt(n));
        grid = Bitmap.createBitmap(cols * CELL, (n + cols - 1) / cols * CELL, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(grid);
        // White shows wherever no photo is drawn: the trailing cells of the last row and the cell
        // of any photo that fails to decode.
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        for (int i = 0; i < n; i++) {
            String path = MainActivity.getRealFilePath(this, uris.get(i));
            Bitmap b = decode(path, CELL);
            if (b == null) {
                continue;
            }
            // Rotating by the EXIF angle before cropping makes the centre square come from the
            // upright picture.
            b = BitmapUtil.rotateBitmapByDegree(b, BitmapUtil.getBitmapDegree(path));
            // Centre square of the photo: for 1000 x 750, s = 750, x = 125, y = 0.
            int s = Math.min(b.getWidth(), b.getHeight());
            int x = (b.getWidth() - s) / 2;
            int y = (b.getHeight() - s) / 2;
            // Cells fill row by row: with 3 columns, i = 4 gives left = 512, top = 512.
            int left = i % cols * CELL;
            int top = i / cols * CELL;
            canvas.drawBitmap(b, new Rect(x, y, x + s, y + s), new Rect(left, top, left + CELL, top + CELL), paint);
        }
        ((ImageView) findViewById(R.id.grid_image)).setImageBitmap(grid);
        findViewById(R.id.grid_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File dir = new File(Environment.getExternalStorageDirectory() + "/DCIM/Camera");
                dir.mkdirs();
                File file = new File(dir, "grid_" + System.currentTimeMillis() + ".jpg");
                // On a write failure the user sees a toast and the screen stays open with no
                // result set.
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    grid.compress(Bitmap.CompressFormat.JPEG, 95, out);
                    out.close();
                } catch (IOException e) {
                    Toast.makeText(CCGGridActivity.this, R.string.could_not_save, Toast.LENGTH_SHORT).show();
                    return;
                }
                setResult(RESULT_OK, new Intent().setData(CCGalleryDetailActivity.getImageContentUri(CCGGridActivity.this, file)));
                finish();
            }
        });
    }

    /**
     * Decodes the file at path halving its size while its shorter side stays at least size; null
     * when it cannot be read.
     */
    static Bitmap decode(String path, int size) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds, without pixels, to choose the sample size.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size while the next halving still leaves the shorter side at least
        // size. A 4000 x 3000 photo with size 512 stops at 4 (3000 / 8 = 375 < 512) and decodes at
        // 1000 x 750. When the bounds cannot be read they stay at -1, the loop never runs and the
        // second decode returns null.
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
