package com.fenvaro.assemble;

import android.app.Activity;

import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

/**
 * A sample listed under a SampleGroup header. The camera sample is also the camera screen that
 * TuCameraOption creates, so it extends TuCameraFragment.
 */
public abstract class SampleBase extends TuCameraFragment {
    public SampleGroup.GroupType groupType;
    public int titleResId;
    protected TuSdkHelperComponent componentHelper;

    public SampleBase(SampleGroup.GroupType groupType, int titleResId) {
        this.groupType = groupType;
        this.titleResId = titleResId;
    }

    public abstract void showSample(Activity activity);
}
