/*
 * Drives the camera screen end to end. The home button or a pull on the home screen opens
 * TuSdkFragmentActivity with a CameraComponentFragment. The tests check where shots land, the
 * self-timer and the volume key. They also check that facing, flash and timer settings are read
 * from and written back to TuApplication under separate keys for the two cameras. shots counts
 * files in the album folder and latest asks getLatestPhoto, so each capture can be checked on
 * disk.
 */
package com.fenvaro.assemble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvaro.assemble.activity.CCGalleryDetailActivity;
import com.fenvaro.assemble.activity.MainActivity;
import com.fenvaro.assemble.activity.PreviewActivity;
import com.fenvaro.assemble.fragment.CameraComponentFragment;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.lasque.tusdk.core.activity.TuSdkFragmentActivity;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class CameraTest extends AppCase {

    @Before
    public void sounds() {
        // Registers both raw sounds with the shadow media player as 100 ms clips ready at once;
        // without media info the shadow player rejects a data source.
        for (int raw : new int[]{R.raw.count, R.raw.bbg}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + RuntimeEnvironment.getApplication().getPackageName() + "/" + raw), new ShadowMediaPlayer.MediaInfo(100, 0));
        }
    }

    /** Builds the camera screen that from started last. */
    private static ActivityController<TuSdkFragmentActivity> camera(Activity from) {
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // Comparing class names tolerates a missing start: the assertion fails with null instead
        // of a NullPointerException.
        assertEquals(TuSdkFragmentActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        ActivityController<TuSdkFragmentActivity> c = Robolectric.buildActivity(TuSdkFragmentActivity.class, next).setup();
        idle();
        return c;
    }

    /** Taps the home camera button and builds the camera screen it opens. */
    private static ActivityController<TuSdkFragmentActivity> openCamera(MainActivity main) {
        main.findViewById(R.id.autod_img).performClick();
        return camera(main);
    }

    private static CameraComponentFragment fragment(TuSdkFragmentActivity cam) {
        // The camera fragment is taken to be the first fragment of the activity.
        return (CameraComponentFragment) cam.getSupportFragmentManager().getFragments().get(0);
    }

    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private static int shots() {
        String[] names = album().list();
        // A missing album folder counts as no shots.
        return names == null ? 0 : names.length;
    }

    private static String latest() {
        Pair<Long, String> p = CameraComponentFragment.getLatestPhoto(RuntimeEnvironment.getApplication());
        return p == null ? null : p.second;
    }

    /** Lets the countdown's Timer thread (and Glide) run in real time until done holds; fails after 8 s. */
    private static void until(String what, BooleanSupplier done) throws InterruptedException {
        // The main looper is idled between real 50 ms sleeps so that work posted by the Timer
        // thread and Glide gets run.
        for (long end = System.currentTimeMillis() + 8000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) fail("waited 8 s for " + what);
            Thread.sleep(50);
            idle();
        }
    }

    private static void key(Activity a, int action) {
        // Sends a volume-down key with the given action; a press is a down followed by an up.
        a.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle();
    }

    @Test
    public void homeCameraButtonSavesAPhotoIntoTheAlbum() throws Exception {
        MainActivity main = home();
        TuSdkFragmentActivity cam = openCamera(main).get();
        // The home button gives camera position 1 and a camera that is not front-facing; the pull
        // in a later test gives 2 and front-facing.
        assertEquals(1, Mango.getCamera_position());
        assertFalse(fragment(cam).getCamera().isFrontFacingCameraPresent());
        assertEquals(View.VISIBLE, cam.findViewById(R.id.line_switch).getVisibility());
        ImageView thumb = cam.findViewById(R.id.img_vew);
        // The thumbnail loads asynchronously, so the test waits for it and keeps the first
        // drawable to detect the change after the shot.
        until("the thumbnail", () -> thumb.getDrawable() != null);
        Drawable before = thumb.getDrawable();
        tap(cam, R.id.lsq_captureButton);
        String path = latest();
        assertEquals(album().getPath(), new File(path).getParent());
        assertTrue(new File(path).length() > 0);
        until("the new thumbnail", () -> thumb.getDrawable() != null && thumb.getDrawable() != before);
        assertTrue(thumb.getDrawable() != before && thumb.isShown());
        thumb.performClick();
        // Tapping the thumbnail opens the detail screen on the photo just taken.
        assertEquals(path, ((CCGalleryDetailActivity) next(cam)).getMediaItem().getFilePath());
    }

    @Test
    public void selfTimerCapturesAfterTheCountdown() throws Exception {
        MainActivity main = home();
        TuSdkFragmentActivity cam = openCamera(main).get();
        TextView count = cam.findViewById(R.id.countdown_1);
        tap(cam, R.id.countdown);
        // With the picker only opened and no time chosen, each tap captures at once: 1, 2, then 3
        // files.
        for (int i = 1; i <= 3; i++) {
            tap(cam, R.id.lsq_captureButton);
            assertEquals(i, shots());
        }
        // Each choice is tried in turn, and the first tick shows its seconds. For 9 and 6 a second
        // tap cancels, leaving only the 3 s countdown running.
        for (int[] t : new int[][]{{R.id.radio_9, 9}, {R.id.radio_6, 6}, {R.id.radio_3, 3}}) {
            tap(cam, R.id.countdown);
            tap(cam, t[0]);
            tap(cam, R.id.lsq_captureButton);
            assertEquals(View.VISIBLE, cam.findViewById(R.id.countdown_1_line).getVisibility());
            until("the first tick", () -> count.getText().length() > 0);
            assertEquals(String.valueOf(t[1]), count.getText().toString());
            if (t[1] != 3) tap(cam, R.id.lsq_captureButton);
        }
        // The back camera stores its timer under "radio1".
        assertEquals("3", TuApplication.me().getTiming("radio1"));
        // No shot is saved while the count shows 1; the fourth file appears only after the
        // countdown ends, and the count line is then hidden.
        until("the last tick", () -> "1".equals(count.getText().toString()));
        assertEquals(3, shots());
        until("the capture", () -> shots() > 3);
        assertEquals(4, shots());
        assertEquals(View.GONE, cam.findViewById(R.id.countdown_1_line).getVisibility());
    }

    @Test
    public void secondPressCancelsTheCountdown() throws Exception {
        MainActivity main = home();
        TuSdkFragmentActivity cam = openCamera(main).get();
        tap(cam, R.id.countdown);
        tap(cam, R.id.radio_3);
        TextView count = cam.findViewById(R.id.countdown_1);
        tap(cam, R.id.lsq_captureButton);
        until("the first tick", () -> "3".equals(count.getText().toString()));
        tap(cam, R.id.lsq_captureButton);
        // The pause gives a countdown that was not cancelled real time to go on; the checks below
        // expect the text cleared, the line hidden and no file.
        Thread.sleep(2500);
        idle();
        assertEquals("", count.getText().toString());
        assertEquals(View.GONE, cam.findViewById(R.id.countdown_1_line).getVisibility());
        assertEquals(0, shots());
    }

    @Test
    public void timerPickerShowsOneChoiceRestoredOnReopenAndClearedByOff() throws Exception {
        MainActivity main = home();
        TuSdkFragmentActivity cam = openCamera(main).get();
        tap(cam, R.id.countdown);
        tap(cam, R.id.radio_3);
        tap(cam, R.id.countdown);
        tap(cam, R.id.radio_9);
        // Picking 9 after 3 stores "9" and unchecks 3, so one choice stays checked.
        assertEquals("9", TuApplication.me().getTiming("radio1"));
        assertFalse(((RadioButton) cam.findViewById(R.id.radio_3)).isChecked());
        // A new camera screen reads the stored "9" back and checks it.
        cam = openCamera(main).get();
        RadioButton nine = cam.findViewById(R.id.radio_9);
        assertTrue(nine.isChecked());
        tap(cam, R.id.countdown);
        // Off unchecks the choice and removes the stored value, so the next tap captures at once.
        tap(cam, R.id.close_line);
        assertFalse(nine.isChecked());
        assertNull(TuApplication.me().getTiming("radio1"));
        tap(cam, R.id.lsq_captureButton);
        assertEquals(1, shots());
    }

    @Test
    public void volumeKeyCapturesOnceOnlyWithTheSettingOn() throws Exception {
        MainActivity main = home();
        TuSdkFragmentActivity cam = openCamera(main).get();
        key(cam, KeyEvent.ACTION_DOWN);
        key(cam, KeyEvent.ACTION_UP);
        assertEquals(0, shots());
        // setIsGrid(true, "pref_volume") turns the volume key on; before that a press saved
        // nothing, after it one press saves exactly one file.
        TuApplication.me().setIsGrid(true, "pref_volume");
        key(cam, KeyEvent.ACTION_DOWN);
        key(cam, KeyEvent.ACTION_UP);
        assertEquals(1, shots());
        // Back still finishes the camera screen with the volume setting on.
        cam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        cam.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(cam.isFinishing());
    }

    @Test
    public void pullOnHomeOpensTheSelfieCameraAndPreviewSavesToTheAlbum() throws Exception {
        MainActivity main = home();
        // 100dp passes the layout's 80dp threshold, so the release opens the camera at position 2,
        // front-facing.
        pull(main.findViewById(R.id.goRefreshlayout), 100);
        TuSdkFragmentActivity cam = camera(main).get();
        assertEquals(2, Mango.getCamera_position());
        assertTrue(fragment(cam).getCamera().isFrontFacingCameraPresent());
        tap(cam, R.id.lsq_captureButton);
        // This camera does not save into the album on capture. It opens the preview on a temp
        // file, and only the preview's Save adds the album file.
        assertEquals(0, shots());
        PreviewActivity preview = next(cam);
        File temp = new File(preview.getIntent().getStringExtra("camera"));
        assertTrue(temp.exists());
        tap(preview, R.id.preview_save);
        assertTrue(preview.isFinishing());
        assertEquals(1, shots());
        assertEquals(album().getPath(), new File(latest()).getParent());
    }

    @Test
    public void switchOpensTheCameraOnTheOtherFacingNextTime() throws Exception {
        MainActivity main = home();
        ActivityController<TuSdkFragmentActivity> c = openCamera(main);
        // Pausing lets the fragment write back its facing, so the next camera from the home button
        // opens front-facing.
        tap(c.get(), R.id.line_switch);
        c.pause();
        assertTrue(fragment(openCamera(main).get()).getCamera().isFrontFacingCameraPresent());
    }

    @Test
    public void cameraModeOpensTheCameraAtLaunch() throws Exception {
        // With "Camera_Mode" on, the home screen starts the camera itself, without a tap.
        TuApplication.me().setIsGrid(true, "Camera_Mode");
        MainActivity main = home();
        assertEquals(1, Mango.getCamera_position());
        TuSdkFragmentActivity cam = camera(main).get();
        assertEquals(CameraComponentFragment.class, cam.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
    }

    @Test
    public void backCameraKeepsFacingAndFlashUnderItsKeys() throws Exception {
        // The back camera reads flash from "mode1" and facing from "getCamera1": Torch and
        // front-facing here.
        TuApplication.me().setTiming("mode1", "Torch");
        TuApplication.me().setIsGrid(true, "getCamera1");
        MainActivity main = home();
        ActivityController<TuSdkFragmentActivity> c = openCamera(main);
        CameraComponentFragment f = fragment(c.get());
        assertEquals(CameraConfigs.CameraFlash.Torch, f.getDefaultFlashMode());
        assertTrue(f.getCamera().isFrontFacingCameraPresent());
        // Clearing both keys before pause shows that pause writes the fragment's values back,
        // while the selfie key "mode" stays unset.
        TuApplication.me().Clean("mode1");
        TuApplication.me().setIsGrid(false, "getCamera1");
        c.pause();
        assertEquals("Torch", TuApplication.me().getTiming("mode1"));
        assertTrue(TuApplication.me().getGrid("getCamera1"));
        assertNull(TuApplication.me().getTiming("mode"));
    }

    @Test
    public void selfieCameraUsesItsOwnKeys() throws Exception {
        // The selfie camera uses "mode", "radio" and "getCamera" instead, leaving the back
        // camera's keys unset.
        TuApplication.me().setTiming("mode", "RedEye");
        MainActivity main = home();
        pull(main.findViewById(R.id.goRefreshlayout), 100);
        ActivityController<TuSdkFragmentActivity> c = camera(main);
        assertEquals(CameraConfigs.CameraFlash.RedEye, fragment(c.get()).getDefaultFlashMode());
        tap(c.get(), R.id.countdown);
        tap(c.get(), R.id.radio_6);
        assertEquals("6", TuApplication.me().getTiming("radio"));
        assertNull(TuApplication.me().getTiming("radio1"));
        TuApplication.me().Clean("mode");
        c.pause();
        assertEquals("RedEye", TuApplication.me().getTiming("mode"));
        assertTrue(TuApplication.me().getGrid("getCamera"));
        assertNull(TuApplication.me().getTiming("mode1"));
    }
}
