/*
 * Launch screen that configures the base launcher: it asks for storage read and write permissions,
 * uses the full-screen ad ID from Mango with an interval of 4, and names MainActivity as the next
 * screen.
 */
package com.fenvaro.assemble.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.fenvaro.assemble.Mango;

import net.fenvaro.android.xmlparser.activity.AbstractLaunchActivity;

public class LaunchActivity extends AbstractLaunchActivity {

    private String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParams() {
        mAdShowInterval = 4;
        mAdsId = Mango.AD_FULL_KEY_HIGH;
    }

    @Override
    protected String[] getPermissions() {
        return PERMISSIONS_STORAGE;
    }

    @Override
    protected Class getActivityClass() {
        return MainActivity.class;
    }

    @Override
    protected boolean isDebug() {
        // Always reports non-debug mode to the base class.
        return false;
    }
}
