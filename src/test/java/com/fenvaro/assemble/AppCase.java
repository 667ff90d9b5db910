/*
 * Base of the Robolectric tests. Before each test, host resets the static state and sets up the
 * host, and the helpers drive screens without a device. next builds the activity another one
 * started and records its intent, which back needs to deliver a result. idle runs the main
 * looper's pending tasks after each step.
 */
package com.fenvaro.assemble;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.fenvaro.assemble.activity.MainActivity;
import com.fenvaro.assemble.util.CameraOption;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host as Start sets it up, a fresh EventBus and Mango state, and helpers to walk the screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * The starting intent of each activity built by next, looked up by back.
     */
    private final Map<Activity, Intent> started = new HashMap<>();

    @Before
    public void host() throws Exception {
        // Clearing EventBus's static default instance by reflection makes the next getDefault
        // create a new bus, so subscribers from an earlier test's activities receive nothing.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Start.setUpHost();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // These statics outlive a test in the same JVM, so each test starts from position 0, no
        // path and no camera option.
        Mango.setPosition(0);
        Mango.setCamera_position(0);
        Mango.setPath(null);
        CameraOption.optionInstance = null;
    }

    /** Writes a one-colour JPEG into a folder of external storage and indexes it in MediaStore. */
    protected static Uri photo(String folder, int width, int height, int color) throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        // The nanoTime name keeps photos written in one test apart.
        File file = new File(dir, System.nanoTime() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        out.close();
        ContentValues values = new ContentValues();
        // Only the file path column is set; the insert returns the content Uri of the new row.
        values.put(MediaStore.Images.Media.DATA, file.getPath());
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    protected static MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** The album folder that the camera and the editor save into. */
    protected static File album() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
    }

    /** Drags down by dp on the view and lets go. */
    protected static void pull(View view, float dp) {
        // Moves are in pixels: 100dp at density 2 is 200. A move halfway and one at the full
        // distance come before the release, so the layout can first take over the drag past the
        // touch slop and then track it.
        float dy = dp * view.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 10 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 10 + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 10 + dy, 0));
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity that from started last. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T next(Activity from) throws Exception {
        // Idling first runs pending main-looper work, which may be what starts the activity,
        // before the queue of started intents is read.
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        started.put(activity, intent);
        idle();
        return activity;
    }

    /** Hands the result that callee set back to the activity that started it. */
    protected void back(Activity caller, Activity callee) {
        // The callee's result code and intent come from its shadow, and the caller gets them
        // together with the intent that started the callee.
        shadowOf(caller).receiveResult(started.get(callee), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        idle();
    }

    /** Taps row i of the first list on screen. */
    protected static void row(Activity activity, int i) {
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        // The click passes no view and i as both position and id.
        list.performItemClick(null, i, i);
        idle();
    }

    /** The first view of this type under root. */
    protected static <T extends View> T find(View root, Class<T> type) {
        // Depth-first, checking the root itself before its children in order.
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first view showing this text. */
    protected static View text(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Matches views whose text contains the given text, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : found.get(0);
    }
}
