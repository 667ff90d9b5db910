/*
 * Robolectric tests that drive the home screen, the photo picker, the editor, the album, the grid
 * maker and the share screen by clicks, then check where each step leads. Each test seeds the
 * media store with photo(folder, width, height, colour). It then asserts on the intents and
 * request codes started, the fragment shown in android.R.id.content, the static values Mango
 * holds, and files saved into album(). Mango's values carry state from one screen to the next, so
 * a test resets any value it checks when an earlier step may already have set it. The helpers
 * editor, top, size and path build the common steps out of these checks.
 */
package com.fenvaro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;

import com.fenvaro.assemble.activity.CCGGridActivity;
import com.fenvaro.assemble.activity.CCGalleryActivity;
import com.fenvaro.assemble.activity.CCGalleryDetailActivity;
import com.fenvaro.assemble.activity.CCGalleryMoreActivity;
import com.fenvaro.assemble.activity.CCGalleryPickActivity;
import com.fenvaro.assemble.activity.GridPickActivity;
import com.fenvaro.assemble.activity.MainActivity;
import com.fenvaro.assemble.activity.ShareActivity;
import com.fenvaro.assemble.fragment.CameraComponentFragment;
import com.fenvaro.assemble.fragment.MyEditFilterFragment;
import com.fenvaro.assemble.fragment.TuEditSkinNewFragment;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.utils.CCGUtils;

public class EditorGalleryTest extends AppCase {
    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Screens report file paths (getFilePath, Mango.getPath), so tests turn the content Uri from
     * photo(...) into its path through the same CCGUtils query the gallery uses, then compare
     * paths.
     */
    private static String path(Uri uri) {
        return CCGUtils.QueryPhoto(app(), uri).getFilePath();
    }

    /** Taps a home tool, picks the newest photo and returns the editor it opens. */
    private FragmentActivity editor(MainActivity main, int button) throws Exception {
        // The steps run in this order: click, then pick row 0 in the picker, then hand its result
        // back to main. Only after that does main start the editor, which is why next(main) is
        // called last.
        main.findViewById(button).performClick();
        Activity picker = next(main);
        row(picker, 0);
        back(main, picker);
        return next(main);
    }

    private static Fragment top(FragmentActivity host) {
        // Editor tools are placed in the activity's content container, so the fragment found there
        // is the tool on show; findFragmentById gives null when none is there.
        return host.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static int[] size(String file) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header, so no pixels are allocated; for an unreadable
        // file BitmapFactory leaves outWidth and outHeight at -1.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file, o);
        return new int[]{o.outWidth, o.outHeight};
    }

    @Test
    public void toolButtonsSetTheirPositionAndOpenThePicker() {
        // Each pair is a home button id and the position Mango must hold after its click, e.g.
        // edit_line gives 0 and crop_rela gives 9; no button in the table gives 2.
        int[][] table = {{R.id.fair_line, 1}, {R.id.edit_line, 0}, {R.id.facellft_rela, 3}, {R.id.sticker_rela, 4},
                {R.id.filters_rela, 5}, {R.id.sumfge_rela, 6}, {R.id.vignette_rela, 7}, {R.id.adjust_rela, 8}, {R.id.crop_rela, 9}};
        MainActivity main = home();
        for (int[] t : table) {
            String name = main.getResources().getResourceEntryName(t[0]);
            // Reset before each click so a position left over from the previous row cannot satisfy
            // the check.
            Mango.setPosition(-1);
            main.findViewById(t[0]).performClick();
            assertEquals(name, t[1], Mango.getPosition());
            // Reading the next started intent removes it from the queue, so each pass sees only
            // the picker its own click opened; every tool uses request code 2.
            ShadowActivity.IntentForResult sent = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(name, CCGalleryPickActivity.class.getName(), sent.intent.getComponent().getClassName());
            assertEquals(name, 2, sent.requestCode);
        }
    }

    @Test
    public void beautyFaceAndFilterOpenTheirToolInTheEditor() throws Exception {
        photo("Pictures", 40, 30, Color.RED);
        // Beauty and face lift both open the skin tool, and filters opens the filter tool.
        Object[][] table = {{R.id.fair_line, TuEditSkinNewFragment.class}, {R.id.facellft_rela, TuEditSkinNewFragment.class},
                {R.id.filters_rela, MyEditFilterFragment.class}};
        MainActivity main = home();
        for (Object[] t : table) {
            FragmentActivity editor = editor(main, (Integer) t[0]);
            assertEquals(main.getResources().getResourceEntryName((Integer) t[0]), t[1], top(editor).getClass());
        }
    }

    @Test
    public void compareShowsTheOriginalWhileHeld() throws Exception {
        photo("Pictures", 40, 30, Color.RED);
        FragmentActivity editor = editor(home(), R.id.edit_line);
        View compare = editor.findViewById(R.id.line_compare);
        View original = editor.findViewById(R.id.zhe_imageView), edited = editor.findViewById(R.id.lsq_imageView);
        // obtain takes down time, event time, action, x, y and meta state; the press and release
        // differ only in action and time.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, original.getVisibility());
        assertEquals(View.GONE, edited.getVisibility());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.GONE, original.getVisibility());
        assertEquals(View.VISIBLE, edited.getVisibility());
    }

    @Test
    public void albumShowsNewestCameraPhotoAndItsEditedResult() throws Exception {
        // Two camera photos and a later one in Pictures: the album must show the second camera
        // photo, so it takes the newest of the camera folder, not of all photos.
        photo("DCIM/Camera", 40, 30, Color.RED);
        String newest = path(photo("DCIM/Camera", 40, 30, Color.BLUE));
        photo("Pictures", 40, 30, Color.GREEN);
        MainActivity main = home();
        main.findViewById(R.id.album).performClick();
        CCGalleryDetailActivity detail = next(main);
        assertEquals(newest, detail.getMediaItem().getFilePath());
        text(detail, "Edit").performClick();
        FragmentActivity editor = next(detail);
        // The editor is handed the path of the photo shown in the detail screen.
        assertEquals(newest, Mango.getPath());
        text(editor, "Done").performClick();
        idle();
        String saved = detail.getMediaItem().getFilePath();
        // After Done the detail screen shows a new file in album(), not the original, and the
        // editor closes.
        assertNotEquals(newest, saved);
        assertEquals(album().getPath(), new File(saved).getParent());
        assertTrue(new File(saved).exists());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void gridOfTwoPhotosIsSavedAndShared() throws Exception {
        // Inputs of 60x40 and 40x60 give a 1024 by 512 result, so the saved size comes from the
        // grid screen, not from the photos.
        photo("Pictures", 60, 40, Color.RED);
        photo("Pictures", 40, 60, Color.BLUE);
        MainActivity main = home();
        main.findViewById(R.id.assemble).performClick();
        GridPickActivity pick = next(main);
        row(pick, 0);
        // Two rows are ticked in the album list; Done hands them back to the grid picker, which
        // then finishes itself.
        CCGalleryMoreActivity more = next(pick);
        row(more, 0);
        row(more, 1);
        text(more, "Done").performClick();
        back(pick, more);
        assertTrue(pick.isFinishing());
        back(main, pick);
        CCGGridActivity grid = next(main);
        grid.findViewById(R.id.grid_save).performClick();
        back(main, grid);
        ShareActivity share = next(main);
        String file = share.getIntent().getStringExtra("file");
        assertEquals(album().getPath(), new File(file).getParent());
        assertEquals(Arrays.toString(new int[]{1024, 512}), Arrays.toString(size(file)));
    }

    @Test
    public void galleryOpensAlbumCameraAndGrid() throws Exception {
        photo("DCIM/Camera", 40, 30, Color.RED);
        HashSet<String> pictures = new HashSet<>(Arrays.asList(path(photo("Pictures", 40, 30, Color.BLUE)),
                path(photo("Pictures", 40, 30, Color.GREEN))));
        Intent start = CCGalleryActivity.getGalleryIntent(app(), 8, false);
        CCGalleryActivity gallery = Robolectric.buildActivity(CCGalleryActivity.class, start).setup().get();
        // The first ListView in the gallery lists the albums: one for DCIM/Camera and one for
        // Pictures, so two rows.
        ListAdapter albums = find(gallery.getWindow().getDecorView(), android.widget.ListView.class).getAdapter();
        assertEquals(2, albums.getCount());
        // The album order is not fixed here, so the row whose item text starts with Pictures is
        // chosen.
        int i = albums.getItem(0).toString().startsWith("Pictures") ? 0 : 1;
        row(gallery, i);
        CCGalleryMoreActivity more = next(gallery);
        HashSet<String> shown = new HashSet<>();
        // The album screen gets the folder's items in the dataSet extra; they are compared as
        // sets, so their order is ignored.
        for (MediaItem m : more.getIntent().<MediaItem>getParcelableArrayListExtra("dataSet")) shown.add(m.getFilePath());
        assertEquals(pictures, shown);

        text(gallery, "Camera").performClick();
        FragmentActivity camera = next(gallery);
        assertTrue(top(camera) instanceof CameraComponentFragment);
        // Opening the camera from the gallery sets Mango's camera position to 1.
        assertEquals(1, Mango.getCamera_position());

        text(gallery, "Grid").performClick();
        ShadowActivity.IntentForResult grid = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(GridPickActivity.class.getName(), grid.intent.getComponent().getClassName());
        // Grid starts the grid picker for a result with code 4, where the home tools use 2.
        assertEquals(4, grid.requestCode);
    }

    @Test
    public void shareSendsTheJpegAsAStream() throws Exception {
        Uri uri = photo("DCIM/Camera", 40, 30, Color.RED);
        // The share screen is given a file path, yet the SEND intent must carry the media content
        // Uri of that file as EXTRA_STREAM.
        Intent start = new Intent(app(), ShareActivity.class).putExtra("file", path(uri));
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        share.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void exifTurnedPhotoReachesTheEditorUpright() throws Exception {
        // The file is 40 wide and 30 high; once its EXIF tag says rotate 90, the saved result must
        // be 30 by 40, so the editor turns the pixels upright.
        String file = path(photo("Pictures", 40, 30, Color.RED));
        ExifInterface exif = new ExifInterface(file);
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        MainActivity main = home();
        FragmentActivity editor = editor(main, R.id.edit_line);
        text(editor, "Done").performClick();
        idle();
        ShareActivity share = next(main);
        assertEquals(Arrays.toString(new int[]{30, 40}), Arrays.toString(size(share.getIntent().getStringExtra("file"))));
    }

    @Test
    public void realFilePathOfEachUriKind() throws Exception {
        Uri indexed = photo("Pictures", 40, 30, Color.RED);
        // Five Uri kinds are checked. Null gives null. A file Uri gives its path, and a bare path
        // with no scheme is returned as it is. An indexed content Uri gives the file path stored
        // for it. A content Uri whose id 999 has no row gives null.
        assertNull(MainActivity.getRealFilePath(app(), null));
        assertEquals("/sdcard/a.jpg", MainActivity.getRealFilePath(app(), Uri.fromFile(new File("/sdcard/a.jpg"))));
        assertEquals("/sdcard/b.jpg", MainActivity.getRealFilePath(app(), Uri.parse("/sdcard/b.jpg")));
        assertEquals(path(indexed), MainActivity.getRealFilePath(app(), indexed));
        assertNull(MainActivity.getRealFilePath(app(), Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "999")));
    }

    @Test
    public void pickerAlbumSectionReturnsThePhotoTappedInTheAlbum() throws Exception {
        Uri uri = photo("Pictures", 40, 30, Color.BLUE);
        MainActivity main = home();
        main.findViewById(R.id.edit_line).performClick();
        CCGalleryPickActivity picker = next(main);
        // nav_pic switches the picker to its album section; row 0 opens an album and row 0 there
        // picks the photo.
        picker.findViewById(R.id.nav_pic).performClick();
        idle();
        row(picker, 0);
        CCGalleryMoreActivity album = next(picker);
        row(album, 0);
        back(picker, album);
        assertTrue(picker.isFinishing());
        // The picker finishes with the tapped photo's content Uri as its result data.
        assertEquals(uri, shadowOf(picker).getResultIntent().getData());
    }
}
