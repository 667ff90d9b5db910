// Stand-in for the gallery library's section description: fragment class, title string and arguments.
package picture.image.photo.gallery.folder.models;

import android.os.Bundle;

public class FragmentInfo {
    public final Class<?> clazz;
    public final int titleRes;
    public final Bundle args;

    public FragmentInfo(Class<?> clazz, int titleRes, int type, Bundle args) {
        this.clazz = clazz;
        this.titleRes = titleRes;
        this.args = args;
    }
}
