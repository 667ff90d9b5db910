/*
 * Answers camera presence questions from the platform Camera API's count and per-index info.
 */
package com.fenvaro.assemble.util;

import android.hardware.Camera;

/**
 * Tells which cameras the device has.
 */
public class CameraProvider {

    public static boolean hasCamera() {
        return Camera.getNumberOfCameras() > 0;
    }

    public static boolean hasFrontFacingCamera() {
        return hasFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public static boolean hasBackFacingCamera() {
        return hasFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
    }

    /**
     * Checks each camera index in turn, reusing one CameraInfo, and answers true at the first
     * match; with no cameras it is false.
     */
    private static boolean hasFacing(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return true;
            }
        }
        return false;
    }
}
