/*
 * Album overflow screen that sends multi-picked items to the grid editor (request 5) and, after an
 * edit returns, publishes the edited photo to the home screen before reopening the detail view.
 */
package com.fenvaro.assemble.activity;

import android.content.Intent;
import android.net.Uri;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import picture.image.photo.gallery.folder.activity.BaseCCGalleryMoreActivity;
import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.utils.CCGUtils;

public class CCGalleryMoreActivity extends BaseCCGalleryMoreActivity {
    @Override
    protected void MoreClickGrid(ArrayList<Uri> mResultDatas, ArrayList<MediaItem> mAdapterData) {
        Intent i = new Intent(CCGalleryMoreActivity.this, CCGGridActivity.class);
        i.putParcelableArrayListExtra("result_multi_pick", mResultDatas);
        i.putParcelableArrayListExtra("adapterData", mAdapterData);
        startActivityForResult(i, 5);
    }

    @Override
    protected void handleEditImg(Intent data) {
        if (data != null) {
            // The result's data URI is resolved to a MediaItem and sent as a one-item list, then
            // an album refresh event follows, so home and album views both see the new photo.
            Uri saveImageUri = data.getData();
            MediaItem editItem = CCGUtils.QueryPhoto(this, saveImageUri);
            ArrayList<MediaItem> editData = new ArrayList<>();
            editData.add(editItem);
            CCGUtils.sendHomeEvent("addMoreItem", editData);
            CCGUtils.sendHomeEvent("update_album");
            startActivityForResult(CCGalleryDetailActivity.getDetailTimeIntent(this,
                    8, false, 0), 9);
        }
    }

    @Override
    protected void onResume() {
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
