/*
 * Holds process-wide static values: the ad unit IDs and three mutable fields, a file path and two
 * positions, that one screen sets and another reads later, lasting until the process ends.
 */
package com.fenvaro.assemble;

public class Mango {

    public final static String AD_VIDEO_KEY = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";//普通视频广告ID

    public static String AD_BANNER_KEY_HIGH = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";//普通banner广告ID

    public static String AD_FULL_KEY_HIGH = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";//普通插屏广告ID

    /**
     * Set by the image editor launcher to the file path of the photo being edited; null until
     * then.
     */
    private static String path;

    public static int position = 0;

    public static String getPath() {
        return path;
    }

    public static void setPath(String path) {
        Mango.path = path;
    }

    public static int getPosition() {
        return position;
    }
    /**
     * Set to 1 by the gallery just before it opens the camera sample; reads default to 0.
     */
    public static int camera_position = 0;
    public static void setPosition(int position) {
        Mango.position = position;
    }

    public static int getCamera_position() {
        return camera_position;
    }

    public static void setCamera_position(int camera_position) {
        Mango.camera_position = camera_position;
    }
}
