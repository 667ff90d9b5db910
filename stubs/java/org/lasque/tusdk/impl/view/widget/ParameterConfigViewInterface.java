// Stand-in for the image engine's parameter view type (marker only).
package org.lasque.tusdk.impl.view.widget;

public interface ParameterConfigViewInterface {
}
