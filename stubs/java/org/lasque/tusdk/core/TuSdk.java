// Stand-in for the image engine's entry point (engine not rebuilt): keeps the app's R class, reports readiness.
package org.lasque.tusdk.core;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;

import java.util.ArrayList;
import java.util.List;

public class TuSdk {
    private static boolean ready;
    private static final FilterManager manager = new FilterManager();
    private static final List<FilterManager.FilterManagerDelegate> waiting = new ArrayList<>();

    public static void setResourcePackageClazz(Class<?> clazz) {
        TuSdkContext.resources = clazz;
    }

    public static void checkFilterManager(FilterManager.FilterManagerDelegate delegate) {
        if (ready) delegate.onFilterManagerInited(manager);
        else waiting.add(delegate);
    }

    static void ready() {
        ready = true;
        for (FilterManager.FilterManagerDelegate d : waiting) d.onFilterManagerInited(manager);
        waiting.clear();
    }
}
