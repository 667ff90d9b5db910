// Stand-in for the gallery library's album screen: the album's photos, picked (PICK) or sent to the grid.
package picture.image.photo.gallery.folder.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.utils.CCGUtils;

public abstract class BaseCCGalleryMoreActivity extends AppCompatActivity {
    protected abstract void MoreClickGrid(ArrayList<Uri> uris, ArrayList<MediaItem> items);

    protected abstract void handleEditImg(Intent data);

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        Intent in = getIntent();
        final ArrayList<MediaItem> items = in.getParcelableArrayListExtra("dataSet");
        final boolean pick = Intent.ACTION_PICK.equals(in.getAction());
        int max = in.getIntExtra("max_pick", 9);
        LinearLayout root = CCGUtils.column(this);
        TextView title = new TextView(this);
        title.setText(in.getStringExtra("title"));
        root.addView(title);
        if (pick && max == 1) {
            root.addView(CCGUtils.list(this, items, 0, (p, v, i, id) -> {
                setResult(RESULT_OK, new Intent().setData(items.get(i).getContentUri()));
                finish();
            }), -1, -1);
        } else {
            final ListView lv = CCGUtils.list(this, items, max, null);
            CCGUtils.button(root, pick ? "Done" : "Grid", v -> {
                ArrayList<Uri> uris = new ArrayList<>();
                ArrayList<MediaItem> sel = new ArrayList<>();
                CCGUtils.selected(lv, items, uris, sel);
                if (sel.isEmpty()) return;
                if (!pick) {
                    MoreClickGrid(uris, sel);
                    return;
                }
                setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("result_multi_pick", uris)
                        .putParcelableArrayListExtra("adapterData", sel));
                finish();
            });
            root.addView(lv, -1, -1);
        }
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK) handleEditImg(data);
    }
}
