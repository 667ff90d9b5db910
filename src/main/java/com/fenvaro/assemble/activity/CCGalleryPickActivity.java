/*
 * Picker screen that returns one chosen media item to its caller: onPickClick puts the item's
 * content URI, and the album name if set, in the result and finishes. Tapping an album opens
 * CCGalleryMoreActivity as a PICK request, and an OK result with data from it is forwarded
 * unchanged to this activity's caller. handleIntentSelf reads the caller's intent to decide
 * whether this is a pick request and normalises media-directory MIME types. Only two album tabs
 * are registered: all media and photos.
 */
package com.fenvaro.assemble.activity;

import android.content.Intent;
import android.os.Bundle;

import com.fenvaro.assemble.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import picture.image.photo.gallery.folder.AlbumAllPickFragment;
import picture.image.photo.gallery.folder.AlbumPhotoPickFragment;
import picture.image.photo.gallery.folder.activity.BaseGalleryPickActivity;
import picture.image.photo.gallery.folder.models.FragmentInfo;
import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.models.PhotoItem;
import picture.image.photo.gallery.folder.models.VideoItem;
import picture.image.photo.gallery.folder.utils.AppConfig;
import picture.image.photo.gallery.folder.utils.Utils;

public class CCGalleryPickActivity extends BaseGalleryPickActivity {

    @Override
    protected void onItemClick(String pagetitle, ArrayList<MediaItem> children, String album_name) {

    }

    @Override
    protected void onPickItemClick(String title, ArrayList<MediaItem> children, String album_name,
                                   boolean mIsMultiPick, ArrayList<MediaItem> mAdapterData) {
        MutliGotoAlbumMore(title, children, album_name, mIsMultiPick, mAdapterData);
    }

    public void MutliGotoAlbumMore(String title, ArrayList<MediaItem> children, String album_name,
                                      boolean mIsMultiPick, ArrayList<MediaItem> mAdapterData) {

        Intent i = new Intent(CCGalleryPickActivity.this, CCGalleryMoreActivity.class);

        i.setAction("android.intent.action.PICK");
        i.putExtra("ALBUM_NAME", album_name);
        i.putExtra("MORE_THEME_BLACK", false);

        // Multi-pick allows up to 9 selections, single pick at most 1.
        i.putExtra("max_pick", mIsMultiPick ? 9 : 1);
        i.putParcelableArrayListExtra("dataSet", children);
        i.putExtra("title", title);
        i.putParcelableArrayListExtra("adapterData", mAdapterData);
        startActivityForResult(i, 9);
    }

    @Override
    protected void handleIntentSelf(Intent intent) {
        mIsCamera = AppConfig.IS_CAMERA;
        // -1 when the caller sent no camera index.
        mCameraIndex = intent.getIntExtra("CAMERA_INDEX", -1);

        String action = intent.getAction();
        if (action != null) {
            // Three actions count as a pick request: the standard PICK and a grid variant, both
            // compared case-insensitively, and AppConfig's own action, compared exactly.
            mIsPickerIntent = "android.intent.action.PICK".equalsIgnoreCase(action)
                    || "android.intent.action.grid.PICK".equalsIgnoreCase(action)
                    || AppConfig.ACTION_GALLERY_PICK.equals(action);
            if (mIsPickerIntent) {
                final String type = Utils.ensureNotNull(intent.getType());
                String MIME_TYPE_PREFIX_MEDIA_DIR = "vnd.android.cursor.dir/";
                if (type.startsWith(MIME_TYPE_PREFIX_MEDIA_DIR)) {
                    if (type.endsWith("/image")) {
                        intent.setType("image/*");
                    }

                    if (type.endsWith("/video")) {
                        intent.setType("video/*");
                    }
                }
            }
        }
    }

    @Override
    protected void initAlbumFragment() {
        mAlbumSections.put(R.id.nav_all_media,
                new FragmentInfo(AlbumAllPickFragment.class,
                        R.string.section_title_all, AppConfig.ALBUM_ALL, null));

        mAlbumSections.put(R.id.nav_pic,
                new FragmentInfo(AlbumPhotoPickFragment.class,
                        R.string.section_title_pic, AppConfig.ALBUM_PHOTO, null));

    }

    @Override
    protected void onSave(Bundle outState) {
        if (album_name != null) outState.putString("ALBUM_NAME", album_name);
    }

    @Override
    protected void onPickonActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result with data is passed straight back to this activity's caller; an OK result
        // without data ends the picker only for request 19, and anything else keeps it open.
        if ((resultCode == RESULT_OK) && (data != null)) {
            setResult(RESULT_OK, data);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 19) {
            finish();
        }
    }

    @Override
    protected void onPickClick(MediaItem mediaItem) {
        Intent data = new Intent();
        // Type 1 is read as a photo, type 2 as a video; any other type returns OK with no data
        // URI.
        if (mediaItem.getMediaType() == 1) {
            data.setData(((PhotoItem) mediaItem).getContentUri());
        } else if (mediaItem.getMediaType() == 2) {
            data.setData(((VideoItem) mediaItem).getContentUri());
        }

        if (album_name != null) data.putExtra("ALBUM_NAME", album_name);

        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void OnGrid(int mPickCount) {

    }

    @Override
    public void onBackDeleteUpdate(ArrayList<MediaItem> finalDeleteData) {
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
