// Stand-in for the gallery library's main gallery screen: albums, camera/grid/add controls, multi-select to grid.
package picture.image.photo.gallery.folder.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.utils.CCGUtils;

public abstract class BaseGalleryActivity extends AppCompatActivity {
    protected abstract void GridPick_Add();

    protected abstract void MutliGotoAlbumMore(String title, ArrayList<MediaItem> items);

    protected abstract void onMultiPickToGrid(ArrayList<Uri> uris, ArrayList<MediaItem> items);

    protected abstract void initGridConfig();

    protected abstract void handleEditImg(Intent data);

    protected abstract void startGridEdit(ArrayList<Uri> uris, ArrayList<MediaItem> items);

    protected abstract void onActionGrid();

    public abstract void onBackDeleteUpdate(ArrayList<MediaItem> finalDeleteData);

    public abstract void onCameraPictureCallback();

    public abstract boolean isCameraEight();

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        initGridConfig();
    }

    @Override
    protected void onResume() {
        super.onResume();
        show(false);
    }

    private void show(boolean select) {
        LinearLayout root = CCGUtils.column(this), bar = new LinearLayout(this);
        root.addView(bar);
        if (isCameraEight()) CCGUtils.button(bar, "Camera", v -> onCameraPictureCallback());
        CCGUtils.button(bar, "Grid", v -> onActionGrid());
        CCGUtils.button(bar, "Add", v -> GridPick_Add());
        if (select) {
            final ArrayList<MediaItem> all = CCGUtils.query(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);
            final ListView lv = CCGUtils.list(this, all, 9, null);
            CCGUtils.button(bar, "Done", v -> {
                ArrayList<Uri> uris = new ArrayList<>();
                ArrayList<MediaItem> items = new ArrayList<>();
                CCGUtils.selected(lv, all, uris, items);
                show(false);
                if (!items.isEmpty()) onMultiPickToGrid(uris, items);
            });
            root.addView(lv, -1, -1);
        } else {
            CCGUtils.button(bar, "Select", v -> show(true));
            root.addView(CCGUtils.albumList(this, this::MutliGotoAlbumMore), -1, -1);
        }
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        if ((requestCode == 4 || requestCode == 34) && data != null)
            startGridEdit(data.<Uri>getParcelableArrayListExtra("result_multi_pick"),
                    data.<MediaItem>getParcelableArrayListExtra("adapterData"));
        else if (requestCode == 5 || requestCode == 9) handleEditImg(data);
    }
}
