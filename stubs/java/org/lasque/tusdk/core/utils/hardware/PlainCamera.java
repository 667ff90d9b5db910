// Stand-in for the camera device (no hardware, no preview): a frame is a plain one-colour bitmap.
package org.lasque.tusdk.core.utils.hardware;

import android.graphics.Bitmap;
import android.graphics.Color;

public class PlainCamera {
    private final boolean front;
    private boolean running;

    public PlainCamera(boolean front) {
        this.front = front;
    }

    public void startCameraCapture() {
        running = true;
    }

    public void destroy() {
        running = false;
    }

    public boolean isFrontFacingCameraPresent() {
        return front;
    }

    public Bitmap takePicture(int width, int height) {
        if (!running) return null;
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.GRAY);
        return b;
    }
}
