/*
 * Builds the camera settings screen from camera_settings XML under a custom toolbar and a
 * status-bar spacer sized at runtime. Checkbox items report their new state to TuApplication under
 * string keys. Other items open the gift or privacy activity, start rating, or show the remove-ads
 * dialog. The recommend item is hidden when Google Play is not installed, and lifecycle calls are
 * forwarded to the rewarded ad and to MobclickAgent.
 */
package com.fenvaro.assemble.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvaro.assemble.R;
import com.fenvaro.assemble.TuApplication;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.umeng.analytics.MobclickAgent;

import net.fenvaro.android.xmlparser.GiftActivity;
import net.fenvaro.android.xmlparser.OnRewardVideoCallBack;
import net.fenvaro.android.xmlparser.PrivacyActivity;
import net.fenvaro.android.xmlparser.PromotionSDK;

public class SettingCameraActivity extends PreferenceActivity implements Preference.OnPreferenceClickListener {
    /**
     * Pixel height given to the status_bar spacer; after initStatusBar it is always positive.
     */
    private int statusBarHeight = 0;//需要增加的Margintop
    private LinearLayout status_bar;

    private void initStatusBar() {
        status_bar = (LinearLayout) findViewById(R.id.status_bar);
// 设置沉浸式状态栏
        statusBarHeight = -1;
        try {
            // Reads the platform's internal status_bar_height resource id by reflection and
            // resolves it to pixels with this activity's resources; any exception, such as the
            // class or field being absent, is printed and ignored.
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusBarHeight = getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: if reflection throws, the height stays -1, fails this check and becomes 50
        // pixels.
        if (statusBarHeight <= 0) {
            statusBarHeight = 50;//默认值50
        }

        // The cast needs status_bar's parent to be a LinearLayout, and setLayoutParams must be
        // called again for the changed height to reach layout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) status_bar
                .getLayoutParams();
        params.height = statusBarHeight;
        status_bar.setLayoutParams(params);

    }

    private CheckBoxPreference pref_camera;
    private CheckBoxPreference pref_hard, pref_focusvoice, pref_hard_long, pref_volume, pref_grid, pref_preview, Camera_Mode;
    private Preference pref_recommend, pref_evaluation, pref_privacy, pref_camera_ad;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the toolbar and status_bar lookups, since findViewById
        // searches it.
        setContentView(R.layout.activity_settingcamera);
        addPreferencesFromResource(R.xml.camera_settings);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_settings));
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initStatusBar();

        // Each key must exist in camera_settings with the cast type; a missing key gives null from
        // findPreference, and the listener registration below then throws.
        pref_hard = (CheckBoxPreference) findPreference("pref_hard_key_shutter");
        pref_camera = (CheckBoxPreference) findPreference("pref_camera_timer_sound_key");
        pref_focusvoice = (CheckBoxPreference) findPreference("pref_camera_focusvoice_key");
        pref_hard_long = (CheckBoxPreference) findPreference("pref_hard_long_picture");
        pref_preview = (CheckBoxPreference) findPreference("pref_camera_preview_key");
        pref_camera_ad = findPreference("pref_camera_ad_key");

        pref_grid = (CheckBoxPreference) findPreference("pref_hard_key_grid");
        pref_evaluation = findPreference("pref_evaluation_key");
        pref_recommend = findPreference("pref_recommend_key");
        pref_privacy = findPreference("pref_privacy_key");
        pref_volume = (CheckBoxPreference) findPreference("pref_camera_Volume_key");
        Camera_Mode = (CheckBoxPreference) findPreference("pref_Camera_Mode_key");
        // pref_recommend was looked up before this removal, so it still holds the object and
        // registering its listener below does not fail; the item is simply no longer shown.
        if (!PromotionSDK.isInstallGooglePlay(this)) {
            getPreferenceScreen().removePreference(findPreference("pref_recommend_key"));
        }

        pref_hard.setOnPreferenceClickListener(this);
        pref_camera.setOnPreferenceClickListener(this);
        pref_focusvoice.setOnPreferenceClickListener(this);
        pref_camera_ad.setOnPreferenceClickListener(this);
        pref_hard_long.setOnPreferenceClickListener(this);
        pref_preview.setOnPreferenceClickListener(this);
        pref_recommend.setOnPreferenceClickListener(this);
        pref_evaluation.setOnPreferenceClickListener(this);
        pref_privacy.setOnPreferenceClickListener(this);
        pref_volume.setOnPreferenceClickListener(this);
        pref_grid.setOnPreferenceClickListener(this);
        Camera_Mode.setOnPreferenceClickListener(this);

    }

    /**
     * The framework toggles a checkbox before calling this listener, so isChecked() in
     * operatePreference is already the new value; returning false lets default handling, such as
     * an intent set on the preference, continue.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {

        operatePreference(preference);
        return false;
    }


    /**
     * 处理preference事件的一些逻辑
     */
    private void operatePreference(Preference preference) {
        // Matches by reference against the fields set in onCreate. pref_hard is stored under
        // "PhotoSound" rather than its XML key, and the last three checkboxes go through setIsGrid
        // instead of setIsCheck.
        if (preference == pref_hard) {
            TuApplication.me().setIsCheck(pref_hard.isChecked(), "PhotoSound");
        } else if (preference == pref_camera) {
            TuApplication.me().setIsCheck(pref_camera.isChecked(), "pref_camera");
        } else if (preference == pref_focusvoice) {
            TuApplication.me().setIsCheck(pref_focusvoice.isChecked(), "pref_focusvoice");
        } else if (preference == pref_camera_ad) {
            onADClick();
        } else if (preference == pref_hard_long) {
            TuApplication.me().setIsCheck(pref_hard_long.isChecked(), "pref_hard_long");
        } else if (preference == pref_preview) {
            TuApplication.me().setIsCheck(pref_preview.isChecked(), "pref_preview");
        } else if (preference == pref_recommend) {
            Intent i = new Intent(this, GiftActivity.class);
            startActivity(i);
        } else if (preference == pref_evaluation) {
            PromotionSDK.goToRate(this);
        } else if (preference == pref_privacy) {
            Intent i = new Intent(this, PrivacyActivity.class);
            startActivity(i);
        } else if (preference == pref_volume) {
            TuApplication.me().setIsGrid(pref_volume.isChecked(), "pref_volume");
        } else if (preference == pref_grid) {
            TuApplication.me().setIsGrid(pref_grid.isChecked(), "pref_grid");
        } else if (preference == Camera_Mode) {
            TuApplication.me().setIsGrid(Camera_Mode.isChecked(), "Camera_Mode");
        }

    }

    private RewardedVideoAd mAd;

    /**
     * Passes the mAd field to the remove-ads dialog; when the callback reports success, the
     * ad-removal entry is removed from this screen.
     */
    public void onADClick() {
        PromotionSDK.showPromotionRemoveAdsDialog(this, mAd, "YOUR_AD_UNIT_ID", new OnRewardVideoCallBack() {
            @Override
            public void onSuccessRemoveVideo() {
                getPreferenceScreen().removePreference(findPreference("pref_camera_ad_key"));
            }
        });
    }


    @Override
    public void onResume() {
        // The ad is resumed, paused or destroyed only when an instance is held; MobclickAgent's
        // onResume and onPause must stay paired for session tracking.
        if (mAd != null) {
            mAd.resume(this);
        }
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAd != null) {
            mAd.pause(this);
        }
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (mAd != null) {
            mAd.destroy(this);
        }
        super.onDestroy();
    }
}
