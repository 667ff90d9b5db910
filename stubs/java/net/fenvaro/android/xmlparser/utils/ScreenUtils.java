// Stand-in for the promotion SDK's screen helper: notch check from the window's display cutout.
package net.fenvaro.android.xmlparser.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowInsets;

public class ScreenUtils {
    public static boolean hasNotchScreen(Activity a) {
        if (Build.VERSION.SDK_INT < 28) return false;
        WindowInsets i = a.getWindow().getDecorView().getRootWindowInsets();
        return i != null && i.getDisplayCutout() != null;
    }
}
