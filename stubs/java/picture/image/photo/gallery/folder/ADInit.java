// Stand-in for the gallery library's ad setup: no ads, nothing to set up.
package picture.image.photo.gallery.folder;

import android.content.Context;

public class ADInit {
    public static void init(Context context) {
    }
}
