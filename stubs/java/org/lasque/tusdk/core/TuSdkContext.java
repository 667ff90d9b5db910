// Stand-in for the image engine's context helper: strings through the app context, resources of the app's R by name.
package org.lasque.tusdk.core;

import android.content.Context;

public class TuSdkContext {
    static Context context;
    static Class<?> resources;

    public static String getString(int id) {
        return context.getString(id);
    }

    public static int res(String type, String name) {
        try {
            return Class.forName(resources.getName() + "$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
