// Stand-in for the gallery library's section description: fragment class, title string, album type, arguments.
package picture.image.photo.gallery.folder.models;

import android.os.Bundle;

public class FragmentInfo {
    public final Class<?> clazz;
    public final int titleRes, type;
    public final Bundle args;

    public FragmentInfo(Class<?> clazz, int titleRes, int type, Bundle args) {
        this.clazz = clazz;
        this.titleRes = titleRes;
        this.type = type;
        this.args = args;
    }
}
