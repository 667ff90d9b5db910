// Stand-in for the gallery library's string helper.
package picture.image.photo.gallery.folder.utils;

public class Utils {
    public static String ensureNotNull(String s) {
        return s == null ? "" : s;
    }
}
