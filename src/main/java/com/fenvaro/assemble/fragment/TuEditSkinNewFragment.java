/*
 * Applies a preset to the SDK skin editor once face detection succeeds, chosen by
 * Mango.getPosition(). If detection fails or the position is 0, only the SDK's own handling runs.
 */
package com.fenvaro.assemble.fragment;

import com.fenvaro.assemble.Mango;

import org.lasque.tusdk.impl.components.filter.TuEditSkinFragment;
import org.lasque.tusdk.impl.view.widget.ParameterConfigViewInterface;

public class TuEditSkinNewFragment extends TuEditSkinFragment {

    @Override
    protected void onFaceDetectionResult(boolean success) {
        super.onFaceDetectionResult(success);
        if (success) {
            if (Mango.getPosition() != 0) {
                // Position 3 sets config entry 5 to 0.5 twice, with action 5 around each call, and
                // ends with the config view shown. Any other nonzero position sets entry 0 to 0.5,
                // renders, runs action 35 and leaves the view hidden.
                if (Mango.getPosition() == 3) {
                    handleAction(0);
                    super.onParameterConfigDataChanged((ParameterConfigViewInterface)getConfigView(), 5, 0.5f);
                    handleAction(5);
                    setConfigViewShowState(false);
                    handleAction(5);
                    super.onParameterConfigDataChanged((ParameterConfigViewInterface)getConfigView(), 5, 0.5f);
                    handleAction(5);
                    setConfigViewShowState(true);
                } else {
                    handleAction(0);
                    super.onParameterConfigDataChanged((ParameterConfigViewInterface)getConfigView(), 0, 0.5f);
                    requestRender();
                    handleAction(35);
                    setConfigViewShowState(false);
                }
            }
        }
    }


}
