// Stand-in for the image engine's interface orientation, with its angle in degrees.
package org.lasque.tusdk.core.utils.hardware;

public enum InterfaceOrientation {
    Portrait(0);

    public final int degree;

    InterfaceOrientation(int degree) {
        this.degree = degree;
    }
}
