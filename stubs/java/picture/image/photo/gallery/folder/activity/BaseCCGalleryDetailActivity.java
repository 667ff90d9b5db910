// Stand-in for the gallery library's photo viewer: the camera folder's photos, one shown, edit and gallery controls.
package picture.image.photo.gallery.folder.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.utils.AppConfig;
import picture.image.photo.gallery.folder.utils.CCGUtils;

public abstract class BaseCCGalleryDetailActivity extends AppCompatActivity {
    protected int mPosition, mCameraIndex;
    protected ArrayList<MediaItem> mItems;
    private ImageView mImage;

    protected abstract void onEidtResult(Intent data);

    protected abstract void gotoGallery(int mCameraIndex, boolean showAdomble);

    protected abstract void onEditImage();

    public abstract void Exitwithprogress();

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Intent in = getIntent();
        mPosition = in.getIntExtra("position", 0);
        boolean camera = in.getBooleanExtra("from_camera", false);
        mCameraIndex = in.getIntExtra("CAMERA_INDEX", -1);
        String dir = Environment.getExternalStorageDirectory() + "/DCIM/Camera";
        mItems = CCGUtils.query(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, camera ? "bucket_id=?" : null,
                camera ? new String[]{String.valueOf(dir.toLowerCase().hashCode())} : null);
        LinearLayout root = CCGUtils.column(this), bar = new LinearLayout(this);
        root.addView(bar);
        CCGUtils.button(bar, "Edit", v -> onEditImage());
        CCGUtils.button(bar, "Gallery", v -> gotoGallery(mCameraIndex, AppConfig.USE_ADOMBE));
        root.addView(mImage = new ImageView(this), -1, -1);
        setContentView(root);
        show();
    }

    public MediaItem getMediaItem() {
        return mPosition >= 0 && mPosition < mItems.size() ? mItems.get(mPosition) : null;
    }

    public void onMediaSaved(MediaItem item) {
        if (item == null) return;
        mItems.add(0, item);
        mPosition = 0;
        show();
    }

    private void show() {
        MediaItem m = getMediaItem();
        if (m == null) {
            mImage.setImageBitmap(null);
            return;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(m.getFilePath(), o);
        o.inSampleSize = Math.max(1, Math.max(o.outWidth, o.outHeight) / 2048);
        o.inJustDecodeBounds = false;
        mImage.setImageBitmap(BitmapFactory.decodeFile(m.getFilePath(), o));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) onEidtResult(data);
    }
}
