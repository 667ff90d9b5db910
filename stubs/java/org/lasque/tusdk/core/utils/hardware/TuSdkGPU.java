// Stand-in for the image engine's GPU info: a plain texture size limit.
package org.lasque.tusdk.core.utils.hardware;

public class TuSdkGPU {
    public static TuSdkGPU getGpuType() {
        return new TuSdkGPU();
    }

    public int getSize() {
        return 4096;
    }
}
