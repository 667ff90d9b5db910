// Stand-in for the image engine's filter screen (no filters rendered): shows the image, Done goes back.
package org.lasque.tusdk.impl.components.filter;

import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;

public class TuEditFilterFragment extends TuFragment {
    @Override
    protected void createView(LayoutInflater inflater, FrameLayout root) {
        inflater.inflate(TuSdkContext.res("layout", "tusdk_impl_component_edit_filter_fragment"), root, true);
        ((ImageView) getViewById(TuSdkContext.res("id", "lsq_imageWrapView"))).setImageBitmap(TuEditMultipleComponent.current.image);
        addDone(root, null);
    }

    public String getTempFilePath() {
        return TuEditMultipleComponent.current.tempPath;
    }
}
