// Stand-in for the image engine's camera helper: camera presence alert and picture size ordering.
package org.lasque.tusdk.core.utils.hardware;

import android.app.AlertDialog;
import android.content.Context;
import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraHelper {
    public static boolean showAlertIfNotSupportCamera(Context context) {
        if (Camera.getNumberOfCameras() > 0) return false;
        new AlertDialog.Builder(context).setMessage("This device has no camera.")
                .setPositiveButton(android.R.string.ok, null).show();
        return true;
    }

    public static List<Camera.Size> sortSizeList(List<Camera.Size> sizes) {
        List<Camera.Size> list = new ArrayList<>(sizes);
        Collections.sort(list, new Comparator<Camera.Size>() {
            public int compare(Camera.Size a, Camera.Size b) {
                return Long.compare((long) b.width * b.height, (long) a.width * a.height);
            }
        });
        return list;
    }
}
