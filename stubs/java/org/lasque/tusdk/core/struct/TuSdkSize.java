// Stand-in for the image engine's size struct.
package org.lasque.tusdk.core.struct;

public class TuSdkSize {
    public int width, height;

    public TuSdkSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
