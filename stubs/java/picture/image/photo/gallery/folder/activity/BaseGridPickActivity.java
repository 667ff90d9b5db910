// Stand-in for the gallery library's grid photo picker: albums; an album's multi-pick goes back to the caller.
package picture.image.photo.gallery.folder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.utils.AppConfig;
import picture.image.photo.gallery.folder.utils.CCGUtils;

public abstract class BaseGridPickActivity extends AppCompatActivity {
    protected boolean mPickLimit;
    protected ArrayList<MediaItem> mSelectDatas = new ArrayList<>();

    protected abstract void MutliGotoAlbumMore(String title, ArrayList<MediaItem> children, ArrayList<MediaItem> mSelectDatas);

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        mPickLimit = getIntent().getBooleanExtra(AppConfig.ALBUM_PICK_LIMIT, false);
        setContentView(CCGUtils.albumList(this, (t, items) -> MutliGotoAlbumMore(t, items, mSelectDatas)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9 && resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
