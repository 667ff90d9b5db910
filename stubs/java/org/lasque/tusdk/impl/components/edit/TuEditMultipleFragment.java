// Stand-in for the image engine's multiple-edit screen (no effects rendered): Done saves the image to the album.
package org.lasque.tusdk.impl.components.edit;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.lasque.tusdk.core.TuSdkContext;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.filter.TuEditFilterOption;
import org.lasque.tusdk.modules.components.edit.TuEditActionType;

public class TuEditMultipleFragment extends TuFragment {
    @Override
    protected void createView(LayoutInflater inflater, FrameLayout root) {
        final TuEditMultipleComponent c = TuEditMultipleComponent.current;
        inflater.inflate(TuSdkContext.res("layout", "tusdk_impl_component_edit_multiple_fragment"), root, true);
        ((ImageView) getViewById(TuSdkContext.res("id", "lsq_imageView"))).setImageBitmap(c.image);
        addDone(root, new View.OnClickListener() {
            public void onClick(View v) {
                TuSdkResult r = TuSdkResult.save(getActivity(), c.image, 100, true, false);
                c.delegate.onComponentFinished(r, null, TuEditMultipleFragment.this);
                if (c.autoDismiss) getActivity().finish();
            }
        });
    }

    public void handleAction(TuEditActionType type) {
        TuEditMultipleComponent c = TuEditMultipleComponent.current;
        TuEditFilterOption o = type == TuEditActionType.TypeSkin ? c.skin : type == TuEditActionType.TypeFilter ? c.filter : null;
        if (o != null) getFragmentManager().beginTransaction().replace(getId(), o.fragment()).addToBackStack(null).commit();
    }

    public String getTempFilePath() {
        return TuEditMultipleComponent.current.tempPath;
    }
}
