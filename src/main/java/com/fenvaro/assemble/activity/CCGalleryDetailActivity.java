/*
 * Photo detail screen that opens the current photo in the SDK's multi-tool editor and, when
 * editing finishes, finds the saved file in the media store and hands it back through
 * onMediaSaved. openImageEditor installs this app's fragment classes for the skin, multi-edit and
 * filter steps, decodes the photo and rotates it by the degree BitmapUtil reports for the file,
 * and records its path in Mango before showing the editor. getImageContentUri maps a file path to
 * a media content URI, inserting a new media row when the file is not yet indexed.
 */
package com.fenvaro.assemble.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.fenvaro.assemble.Mango;
import com.fenvaro.assemble.R;
import com.fenvaro.assemble.fragment.MyEditFilterFragment;
import com.fenvaro.assemble.fragment.MyTuEditMultipleFragment;
import com.fenvaro.assemble.fragment.TuEditSkinNewFragment;
import com.fenvaro.assemble.util.BitmapUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import picture.image.photo.gallery.folder.activity.BaseCCGalleryDetailActivity;
import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.models.PhotoItem;
import picture.image.photo.gallery.folder.utils.AppConfig;
import picture.image.photo.gallery.folder.utils.CCGUtils;

public class CCGalleryDetailActivity extends BaseCCGalleryDetailActivity {

    @Override
    protected void onEidtResult(Intent data) {
        data.getExtras();
    }

    @Override
    protected void gotoGallery(int mCameraIndex, boolean showAdomble) {
        Intent intent = CCGalleryActivity.getGalleryIntent(this, mCameraIndex, false).setType("image/*");
        startActivity(intent);

    }

    /**
     * Returns null for a null context. Like the gallery intent, it also sets the global
     * AppConfig.USE_ADOMBE flag. The extras are "position" = index, "foldType" 1, "from_camera"
     * true and "CAMERA_INDEX" = cameraIndex.
     */
    public static Intent getDetailTimeIntent(Context context, int cameraIndex, boolean withAdombe, int index) {
        if (context == null)
            return null;

        AppConfig.USE_ADOMBE = withAdombe;

        Intent i = new Intent(context, CCGalleryDetailActivity.class);
        i.putExtra("position", index);
        i.putExtra("foldType", 1);
        i.putExtra("from_camera", true);
        i.putExtra("CAMERA_INDEX", cameraIndex);
        return i;

    }
    @Override
    protected void onEditImage() {
        // 修图
        MediaItem mediaItem = getMediaItem();
        // Only media type 1 items are edited; they are cast to PhotoItem, and items without a
        // content URI are skipped.
        if (mediaItem != null && mediaItem.getMediaType() == 1) {
            Uri uri = ((PhotoItem) mediaItem).getContentUri();
            if (uri != null)
                openImageEditor(uri);
        }
    }


    public void openImageEditor(Uri uri) {
        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                TLog.d("onEditMultipleComponentReaded: %s | %s", result, error);
                // Nothing happens on an error or a null result; the delegate only reacts to a
                // successful finish.
                if (result != null && error == null) {
                    if (result != null) {

                        MediaItem mediaItem = null;
                        // When the result carries no saved-image path, a toast is shown instead of
                        // updating the media list.
                        if (result.imageSqlInfo != null) {
                            if (result.imageSqlInfo.path != null) {
                                // Converts the saved file path to a content URI, inserting it into
                                // the media store if needed, queries it back as a MediaItem and
                                // passes it to onMediaSaved.
                                mediaItem = CCGUtils.QueryPhoto(lastFragment.getActivity(),
                                        getImageContentUri(lastFragment.getActivity(), new File(result.imageSqlInfo.path)));
                                onMediaSaved(mediaItem);
                            } else {
                                Toast.makeText(lastFragment.getActivity(), R.string.another, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(lastFragment.getActivity(), R.string.another, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(lastFragment.getActivity(), R.string.another, Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        TuEditMultipleComponent component = TuSdkGeeV1.editMultipleCommponent(this, delegate);
        // Replaces the SDK's default fragments for the skin, multi-edit and filter steps with this
        // app's subclasses.
        component.componentOption().editSkinOption().setComponentClazz(TuEditSkinNewFragment.class);
        component.componentOption().editMultipleOption().setComponentClazz(MyTuEditMultipleFragment.class);
        component.componentOption().editFilterOption().setComponentClazz(MyEditFilterFragment.class);
        MediaItem mediaItem = CCGUtils.QueryPhoto(this, uri);
        // The editor opens only when the file path is present and decodes to a bitmap; otherwise
        // the call does nothing.
        if (mediaItem.getFilePath() != null && BitmapFactory.decodeFile(mediaItem.getFilePath()) != null) {
            // Records the source path in shared static state before the editor opens.
            Mango.setPath(mediaItem.getFilePath());
            // The file is decoded again and rotated by the degree read from it; the editor
            // dismisses itself when editing completes.
            component.setImage(BitmapUtil.rotateBitmapByDegree(BitmapFactory.decodeFile(mediaItem.getFilePath()),
                    BitmapUtil.getBitmapDegree(mediaItem.getFilePath())))
                    .setAutoDismissWhenCompleted(true).showComponent();
        }
    }

    public static Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        // Looks up the media row whose DATA column equals the absolute path, asking only for its
        // _ID.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);

        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            // No row found: an existing file is inserted into the media store and its new URI
            // returned; a missing file yields null.
            if (cursor != null) cursor.close();
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }


    @Override
    public void Exitwithprogress() {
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
