// Stand-in for the image engine's animation helper: turns a view against the device orientation.
package org.lasque.tusdk.core.utils.anim;

import android.view.View;

import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;

public class AnimHelper {
    public static void rotateAnimation(View view, InterfaceOrientation orientation, long duration) {
        view.animate().rotation(-orientation.degree).setDuration(duration).start();
    }
}
