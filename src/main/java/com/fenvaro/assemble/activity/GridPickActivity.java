/*
 * Grid picker that opens an album's overflow screen as a PICK request with the dark theme flag, a
 * 9-item cap and the current pick limit, passing the album's items and the selections made so far.
 */
package com.fenvaro.assemble.activity;

import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import picture.image.photo.gallery.folder.activity.BaseGridPickActivity;
import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.utils.AppConfig;

public class GridPickActivity extends BaseGridPickActivity {

    @Override
    protected void MutliGotoAlbumMore(String title, ArrayList<MediaItem> children, ArrayList<MediaItem> mSelectDatas) {
        Intent i = new Intent(GridPickActivity.this, CCGalleryMoreActivity.class);

        i.setAction("android.intent.action.PICK");
        i.putExtra("MORE_THEME_BLACK", true);
        i.putExtra(AppConfig.ALBUM_PICK_LIMIT, mPickLimit);
        i.putExtra("max_pick", 9);
        // The pick limit is sent under two keys, AppConfig's and "grid_pick", with the same value.
        i.putExtra("grid_pick", mPickLimit);
        i.putParcelableArrayListExtra("dataSet", children);
        i.putExtra("title", title);
        i.putParcelableArrayListExtra("adapterData", mSelectDatas);

        startActivityForResult(i, 9);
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
