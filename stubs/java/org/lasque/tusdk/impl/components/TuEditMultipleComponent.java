// Stand-in for the image engine's multiple-edit component: keeps the image and screen classes, opens the editor.
package org.lasque.tusdk.impl.components;

import android.app.Activity;
import android.graphics.Bitmap;

import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.activity.TuSdkFragmentActivity;
import org.lasque.tusdk.impl.components.edit.TuEditMultipleFragment;
import org.lasque.tusdk.impl.components.filter.TuEditFilterFragment;
import org.lasque.tusdk.impl.components.filter.TuEditFilterOption;
import org.lasque.tusdk.impl.components.filter.TuEditSkinFragment;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import java.io.File;

public class TuEditMultipleComponent {
    public static TuEditMultipleComponent current; // the one on screen

    private final Activity activity;
    public final TuSdkComponent.TuSdkComponentDelegate delegate;
    public final TuEditFilterOption skin = new TuEditFilterOption(TuEditSkinFragment.class);
    public final TuEditFilterOption filter = new TuEditFilterOption(TuEditFilterFragment.class);
    private final TuEditFilterOption multiple = new TuEditFilterOption(TuEditMultipleFragment.class);
    public Bitmap image;
    public String tempPath;
    public boolean autoDismiss;

    public TuEditMultipleComponent(Activity activity, TuSdkComponent.TuSdkComponentDelegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public TuEditMultipleComponent componentOption() {
        return this;
    }

    public TuEditFilterOption editSkinOption() {
        return skin;
    }

    public TuEditFilterOption editMultipleOption() {
        return multiple;
    }

    public TuEditFilterOption editFilterOption() {
        return filter;
    }

    public TuEditMultipleComponent setImage(Bitmap image) {
        this.image = image;
        return this;
    }

    public TuEditMultipleComponent setAutoDismissWhenCompleted(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
        return this;
    }

    public void showComponent() {
        File f = TuSdkResult.save(activity, image, 100, false, true).imageFile;
        tempPath = f == null ? null : f.getPath();
        current = this;
        TuSdkFragmentActivity.open(activity, multiple.fragment());
    }
}
