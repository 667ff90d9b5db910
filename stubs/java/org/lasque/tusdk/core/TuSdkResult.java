// Stand-in for the image engine's result: saves a bitmap as JPEG to the album (with a MediaStore row) and/or the cache.
package org.lasque.tusdk.core;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class TuSdkResult {
    public static class ImageSqlInfo {
        public String path;
    }

    public ImageSqlInfo imageSqlInfo;
    public File imageFile;

    public static TuSdkResult save(Context context, Bitmap bitmap, int quality, boolean album, boolean temp) {
        TuSdkResult r = new TuSdkResult();
        String name = System.currentTimeMillis() + ".jpg";
        if (album) {
            File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
            dir.mkdirs();
            File f = new File(dir, name);
            r.imageSqlInfo = new ImageSqlInfo();
            if (write(bitmap, f, quality)) {
                ContentValues v = new ContentValues();
                v.put(MediaStore.Images.Media.DATA, f.getPath());
                context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
                r.imageSqlInfo.path = f.getPath();
            }
        }
        if (temp) {
            File f = new File(context.getCacheDir(), name);
            if (write(bitmap, f, quality)) r.imageFile = f;
        }
        return r;
    }

    private static boolean write(Bitmap bitmap, File file, int quality) {
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        }
    }
}
