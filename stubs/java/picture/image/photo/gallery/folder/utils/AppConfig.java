// Stand-in for the gallery library's settings: flags and keys the app sets, extra and action names.
package picture.image.photo.gallery.folder.utils;

public class AppConfig {
    public static boolean IS_CAMERA, USE_ADOMBE;
    public static String BANNER_AD_HIGHT_KEY, BANNER_AD_KEY, FULL_AD_HIGHT_KEY, FULL_AD_KEY;
    public static final String ALBUM_PICK_LIMIT = "album_pick_limit";
    public static final String ACTION_GALLERY_PICK = "picture.image.photo.gallery.folder.action.PICK";
    public static final int ALBUM_ALL = 0, ALBUM_PHOTO = 1;
}
