// Stand-in for the gallery library's preference helper.
package picture.image.photo.gallery.folder.utils;

import android.content.Context;

public class SPUtil {
    public static void putBoolean(Context context, String key, boolean value) {
        context.getSharedPreferences("gallery", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
