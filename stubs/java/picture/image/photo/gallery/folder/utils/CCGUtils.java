// Stand-in for the gallery library's helpers: MediaStore photo queries, home events, plain list views.
package picture.image.photo.gallery.folder.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import picture.image.photo.gallery.folder.event.HomeEvent;
import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.models.PhotoItem;

public class CCGUtils {
    public interface OnAlbum {
        void onAlbum(String title, ArrayList<MediaItem> items);
    }

    public static PhotoItem QueryPhoto(Context context, Uri uri) {
        if (uri == null) return null;
        ArrayList<MediaItem> l = query(context, uri, null, null);
        return l.isEmpty() ? null : (PhotoItem) l.get(0);
    }

    public static ArrayList<MediaItem> query(Context c, Uri uri, String sel, String[] args) {
        ArrayList<MediaItem> l = new ArrayList<>();
        Cursor k = c.getContentResolver().query(uri, new String[]{"_id", "_data", "bucket_id", "bucket_display_name"},
                sel, args, "date_added DESC, _id DESC");
        if (k == null) return l;
        while (k.moveToNext())
            l.add(new PhotoItem(k.getLong(0), k.getString(1), k.getString(2), k.getString(3)));
        k.close();
        return l;
    }

    public static ArrayList<ArrayList<MediaItem>> albums(Context c) {
        LinkedHashMap<String, ArrayList<MediaItem>> m = new LinkedHashMap<>();
        for (MediaItem i : query(c, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null)) {
            if (!m.containsKey(i.bucketId)) m.put(i.bucketId, new ArrayList<MediaItem>());
            m.get(i.bucketId).add(i);
        }
        return new ArrayList<>(m.values());
    }

    /** A list of albums, rows "name (count)"; a tap gives the album's name and photos. */
    public static ListView albumList(Context c, final OnAlbum cb) {
        final ArrayList<ArrayList<MediaItem>> albums = albums(c);
        ArrayList<String> names = new ArrayList<>();
        for (ArrayList<MediaItem> a : albums) names.add(a.get(0).album + " (" + a.size() + ")");
        return list(c, names, 0, (p, v, i, id) -> cb.onAlbum(albums.get(i).get(0).album, albums.get(i)));
    }

    /** max 0: plain rows calling l; max > 0: check rows, at most max checked. */
    public static ListView list(Context c, List<?> data, final int max, AdapterView.OnItemClickListener l) {
        final ListView lv = new ListView(c);
        lv.setAdapter(new ArrayAdapter<>(c, max > 0 ? android.R.layout.simple_list_item_multiple_choice
                : android.R.layout.simple_list_item_1, data));
        if (max > 0) {
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            l = (p, v, i, id) -> {
                if (lv.getCheckedItemCount() > max) lv.setItemChecked(i, false);
            };
        }
        lv.setOnItemClickListener(l);
        return lv;
    }

    public static void selected(ListView lv, List<MediaItem> items, ArrayList<Uri> uris, ArrayList<MediaItem> out) {
        SparseBooleanArray s = lv.getCheckedItemPositions();
        for (int i = 0; i < items.size(); i++)
            if (s.get(i)) {
                out.add(items.get(i));
                uris.add(items.get(i).getContentUri());
            }
    }

    public static LinearLayout column(Context c) {
        LinearLayout l = new LinearLayout(c);
        l.setOrientation(LinearLayout.VERTICAL);
        return l;
    }

    public static Button button(ViewGroup parent, String text, View.OnClickListener l) {
        Button b = new Button(parent.getContext());
        b.setText(text);
        b.setOnClickListener(l);
        parent.addView(b);
        return b;
    }

    public static void sendHomeEvent(String tag) {
        EventBus.getDefault().post(new HomeEvent(tag, null));
    }

    public static void sendHomeEvent(String tag, String message) {
        EventBus.getDefault().post(new HomeEvent(tag, message));
    }

    public static void sendHomeEvent(String tag, ArrayList<MediaItem> items) {
        EventBus.getDefault().post(new HomeEvent(tag, null));
    }
}
