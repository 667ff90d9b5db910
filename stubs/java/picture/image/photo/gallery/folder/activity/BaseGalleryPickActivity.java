// Stand-in for the gallery library's picker: one button per section in mAlbumSections, each showing its fragment.
package picture.image.photo.gallery.folder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import picture.image.photo.gallery.folder.models.FragmentInfo;
import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.utils.CCGUtils;

public abstract class BaseGalleryPickActivity extends AppCompatActivity {
    private static final int BOX = 1;
    protected boolean mIsCamera, mIsPickerIntent;
    protected int mCameraIndex;
    protected String album_name;
    protected LinkedHashMap<Integer, FragmentInfo> mAlbumSections = new LinkedHashMap<>();

    protected abstract void onItemClick(String pagetitle, ArrayList<MediaItem> children, String album_name);

    protected abstract void onPickItemClick(String title, ArrayList<MediaItem> children, String album_name,
                                            boolean mIsMultiPick, ArrayList<MediaItem> mAdapterData);

    protected abstract void handleIntentSelf(Intent intent);

    protected abstract void initAlbumFragment();

    protected abstract void onSave(Bundle outState);

    protected abstract void onPickonActivityResult(int requestCode, int resultCode, Intent data);

    protected abstract void onPickClick(MediaItem mediaItem);

    public abstract void OnGrid(int mPickCount);

    public abstract void onBackDeleteUpdate(ArrayList<MediaItem> finalDeleteData);

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        if (state != null) album_name = state.getString("ALBUM_NAME");
        handleIntentSelf(getIntent());
        initAlbumFragment();
        LinearLayout root = CCGUtils.column(this), bar = new LinearLayout(this);
        root.addView(bar);
        FrameLayout box = new FrameLayout(this);
        box.setId(BOX);
        root.addView(box, -1, -1);
        for (final Map.Entry<Integer, FragmentInfo> e : mAlbumSections.entrySet())
            CCGUtils.button(bar, getString(e.getValue().titleRes), v -> show(e.getValue())).setId(e.getKey());
        setContentView(root);
        if (state == null && !mAlbumSections.isEmpty()) show(mAlbumSections.values().iterator().next());
    }

    private void show(FragmentInfo f) {
        getSupportFragmentManager().beginTransaction()
                .replace(BOX, Fragment.instantiate(this, f.clazz.getName(), f.args)).commit();
    }

    public void pick(MediaItem item) {
        onPickClick(item);
    }

    public void pickAlbum(String name, ArrayList<MediaItem> items) {
        album_name = name;
        onPickItemClick(name, items, name, getIntent().getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false),
                new ArrayList<MediaItem>());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onPickonActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        onSave(outState);
    }
}
