// Stand-in for the image engine's logger: formatted android.util.Log debug lines.
package org.lasque.tusdk.core.utils;

import android.util.Log;

public class TLog {
    public static boolean enabled = true;

    public static void d(String format, Object... args) {
        if (enabled) Log.d("TLog", String.format(format, args));
    }
}
