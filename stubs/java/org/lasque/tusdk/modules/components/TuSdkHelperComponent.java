// Stand-in for the image engine's navigation helper: shows a fragment in the fragment host activity.
package org.lasque.tusdk.modules.components;

import android.app.Activity;

import org.lasque.tusdk.core.activity.TuSdkFragmentActivity;
import org.lasque.tusdk.impl.activity.TuFragment;

public class TuSdkHelperComponent {
    private final Activity activity;

    public TuSdkHelperComponent(Activity activity) {
        this.activity = activity;
    }

    public void presentModalNavigationActivity(TuFragment fragment, boolean animated) {
        TuSdkFragmentActivity.open(activity, fragment);
    }
}
