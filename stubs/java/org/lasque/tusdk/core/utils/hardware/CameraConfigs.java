// Stand-in for the image engine's camera settings enums.
package org.lasque.tusdk.core.utils.hardware;

public class CameraConfigs {
    public enum CameraFacing { Front, Back }

    public enum CameraFlash { Off, Auto, On, Torch, Always, RedEye }
}
