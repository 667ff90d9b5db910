/*
 * Gallery screen that fills in the base gallery's hooks with this app's destinations: grid picking
 * goes to GridPickActivity, album overflow to CCGalleryMoreActivity, multi-pick results to
 * CCGGridActivity, and edited or captured images reopen in CCGalleryDetailActivity. Each launch
 * uses a fixed request code (34, 9, 5 or 4) so the results can be told apart. getGalleryIntent
 * builds the entry intent and, as a side effect, sets the global AppConfig.USE_ADOMBE flag.
 */
package com.fenvaro.assemble.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fenvaro.assemble.Mango;
import com.fenvaro.assemble.fragment.CameraComponentFragment;
import com.umeng.analytics.MobclickAgent;

import fz.com.gridlibrary.grid.GridConfig;

import java.util.ArrayList;

import picture.image.photo.gallery.folder.activity.BaseGalleryActivity;
import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.utils.AppConfig;
import picture.image.photo.gallery.folder.utils.CCGUtils;

public class CCGalleryActivity extends BaseGalleryActivity {

    @Override
    protected void GridPick_Add() {
        Intent intent = new Intent(CCGalleryActivity.this, GridPickActivity.class);
        intent.putExtra(AppConfig.ALBUM_PICK_LIMIT, false);
        startActivityForResult(intent, 34);
    }

    @Override
    protected void MutliGotoAlbumMore(String title, ArrayList<MediaItem> tempList) {
        Intent i = new Intent(CCGalleryActivity.this, CCGalleryMoreActivity.class);
        i.putExtra("MORE_THEME_BLACK", false);
        i.putParcelableArrayListExtra("dataSet", tempList);
        i.putExtra("title", title);
        startActivityForResult(i, 9);
    }

    @Override
    protected void onMultiPickToGrid(ArrayList<Uri> resultDatas, ArrayList<MediaItem> mAdapterData) {
        Intent i = new Intent(CCGalleryActivity.this, CCGGridActivity.class);
        i.putParcelableArrayListExtra("result_multi_pick", resultDatas);
        i.putParcelableArrayListExtra("adapterData", mAdapterData);
        startActivityForResult(i, 5);
    }

    @Override
    protected void initGridConfig() {
        // Copies the gallery's ad unit keys into the grid library's static config so grid screens
        // use the same IDs.
        GridConfig.AD_BANNER_KEY_LOW = AppConfig.BANNER_AD_KEY;
        GridConfig.AD_BANNER_KEY_HIGH = AppConfig.BANNER_AD_HIGHT_KEY;
        GridConfig.AD_FULL_KEY_HIGH = AppConfig.FULL_AD_HIGHT_KEY;
        GridConfig.AD_FULL_KEY_LOW = AppConfig.FULL_AD_KEY;
    }

    @Override
    protected void handleEditImg(Intent data) {
        if (data != null) {
            // Tells the home screen to add the newly captured item, then opens the detail view at
            // index 0 with camera index 8.
            CCGUtils.sendHomeEvent("addCaptureMediaItem");
            startActivityForResult(CCGalleryDetailActivity.getDetailTimeIntent(this,
                    8, false, 0), 9);
        }
    }

    @Override
    protected void startGridEdit(ArrayList<Uri> mResultDatas, ArrayList<MediaItem> mAdapterData) {
        Intent i = new Intent(CCGalleryActivity.this, CCGGridActivity.class);
        i.putParcelableArrayListExtra("result_multi_pick", mResultDatas);
        i.putParcelableArrayListExtra("adapterData", mAdapterData);
        startActivityForResult(i, 5);

    }

    @Override
    protected void onActionGrid() {
        Intent grid_intent = new Intent(CCGalleryActivity.this, GridPickActivity.class);
        startActivityForResult(grid_intent, 4);
    }

    public static Intent getGalleryIntent(Context context, int camera_index, boolean withAdombe) {
        Intent intent = new Intent(context, CCGalleryActivity.class);
        // Written before the intent is returned, so the flag applies to whatever reads it next,
        // even if the intent is never started.
        AppConfig.USE_ADOMBE = withAdombe;
        // With the flag on, the intent is restricted to images.
        if (withAdombe) {
            intent.setType("image/*");
        }
        intent.putExtra("CAMERA_INDEX", camera_index);
        return intent;
    }

    @Override
    public void onBackDeleteUpdate(ArrayList<MediaItem> finalDeleteData) {
    }

    @Override
    public void onCameraPictureCallback() {
        // Records camera position 1 in the shared static state before the camera sample opens over
        // this activity.
        Mango.setCamera_position(1);
        new CameraComponentFragment().showSample(this);
    }

    @Override
    public boolean isCameraEight() {
        return true;
    }

    @Override
    protected void onResume() {
        // Each resume and pause pair reports this screen's session to the analytics SDK, so both
        // calls belong in the lifecycle.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
