// Stand-in for the host's media provider (Robolectric runs none): content://media/external/images/media over SQLite, and the media scanner's scan-file broadcast.
package com.android.providers.media;

import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.io.File;

public class MediaProvider extends ContentProvider {
    static final Uri IMAGES = Uri.parse("content://media/external/images/media");
    private final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        matcher.addURI("media", "external/images/media", 1);
        matcher.addURI("media", "external/images/media/#", 2);
        helper = new SQLiteOpenHelper(getContext(), "media.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_id INTEGER,"
                        + " bucket_display_name TEXT, date_added INTEGER, date_modified INTEGER, mime_type TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        IntentFilter f = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        f.addDataScheme("file");
        getContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) {
                // A scan here only adds a row holding the path, without checking that the file
                // exists or is an image, and leaves an existing row untouched; the platform media
                // scanner reads the file to fill in its details.
                String path = i.getData().getPath();
                Cursor k = query(IMAGES, new String[]{"_id"}, "_data=?", new String[]{path}, null);
                if (!k.moveToFirst()) {
                    ContentValues v = new ContentValues();
                    v.put("_data", path);
                    insert(IMAGES, v);
                }
                k.close();
            }
        }, f, Context.RECEIVER_EXPORTED);
        return true;
    }

    /** For an item Uri the selection gains "_id=?" with the id as its first argument. */
    private String sel(Uri u, String s) {
        return matcher.match(u) != 2 ? s : "_id=?" + (s == null ? "" : " AND (" + s + ")");
    }

    private String[] args(Uri u, String[] a) {
        if (matcher.match(u) != 2) return a;
        String[] r = new String[a == null ? 1 : a.length + 1];
        r[0] = u.getLastPathSegment();
        if (a != null) System.arraycopy(a, 0, r, 1, a.length);
        return r;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (matcher.match(uri) < 0) return null;
        Cursor c = helper.getReadableDatabase().query("images", projection, sel(uri, selection),
                args(uri, selectionArgs), null, null, sortOrder);
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (matcher.match(uri) != 1) return null;
        ContentValues v = new ContentValues(values);
        String data = v.getAsString("_data");
        if (data != null) {
            File dir = new File(data).getParentFile();
            String now = String.valueOf(System.currentTimeMillis() / 1000);
            fill(v, "bucket_id", String.valueOf(dir.getPath().toLowerCase().hashCode()));
            fill(v, "bucket_display_name", dir.getName());
            fill(v, "date_added", now);
            fill(v, "date_modified", now);
            fill(v, "mime_type", "image/jpeg");
        }
        long id = helper.getWritableDatabase().insert("images", null, v);
        if (id < 0) return null;
        getContext().getContentResolver().notifyChange(uri, null);
        return ContentUris.withAppendedId(IMAGES, id);
    }

    private static void fill(ContentValues v, String key, String value) {
        if (!v.containsKey(key)) v.put(key, value);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (matcher.match(uri) < 0) return 0;
        return changed(uri, helper.getWritableDatabase().update("images", values, sel(uri, selection), args(uri, selectionArgs)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        if (matcher.match(uri) < 0) return 0;
        return changed(uri, helper.getWritableDatabase().delete("images", sel(uri, selection), args(uri, selectionArgs)));
    }

    private int changed(Uri uri, int n) {
        if (n > 0) getContext().getContentResolver().notifyChange(uri, null);
        return n;
    }

    @Override
    public String getType(Uri uri) {
        int m = matcher.match(uri);
        return m == 2 ? "vnd.android.cursor.item/image" : m == 1 ? "vnd.android.cursor.dir/image" : null;
    }
}
