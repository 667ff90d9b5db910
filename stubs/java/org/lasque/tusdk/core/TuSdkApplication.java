// Stand-in for the image engine's Application base (engine not rebuilt): keeps the context, marks the engine ready.
package org.lasque.tusdk.core;

import android.app.Application;
import android.content.Context;

import org.lasque.tusdk.core.utils.TLog;

public class TuSdkApplication extends Application {
    public void setEnableLog(boolean enable) {
        TLog.enabled = enable;
    }

    public void initPreLoader(Context context, String key) {
        TuSdkContext.context = context;
        TuSdk.ready();
    }
}
