/*
 * Robolectric tests for the camera settings screen, the storage and camera permission flows, and
 * the home screen's pull-to-refresh and fading backdrop. Settings are changed by clicking
 * preferences, then read back from TuApplication. CameraOption.getOptionInstance is called
 * afterwards so that its shared optionInstance reflects them, and that instance is read by
 * reflection. Permission results are fed straight into onRequestPermissionsResult, with code 1 for
 * storage and 102 for the camera. Each test then checks the dialog text and the intents started;
 * started() consumes one screen per call and skips permission prompts.
 */
package com.fenvaro.assemble;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.hardware.Camera;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceScreen;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.fenvaro.assemble.activity.LaunchActivity;
import com.fenvaro.assemble.activity.MainActivity;
import com.fenvaro.assemble.activity.SettingCameraActivity;
import com.fenvaro.assemble.util.CameraOption;
import com.fenvaro.assemble.util.FadingScrollView;
import com.fenvaro.assemble.util.SizeDialogPrefrence;
import com.fenvaro.assemble.view.GoRefreshLayout;

import java.lang.reflect.Field;

import net.fenvaro.android.xmlparser.GiftActivity;
import net.fenvaro.android.xmlparser.PrivacyActivity;

import org.junit.Test;
import org.lasque.tusdk.core.activity.TuSdkFragmentActivity;
import org.lasque.tusdk.core.struct.TuSdkSize;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class SettingsTest extends AppCase {
    /**
     * assertArrayEquals compares order, so this order must match the order the screens request the
     * permissions in.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    private static SettingCameraActivity settings() {
        return Robolectric.buildActivity(SettingCameraActivity.class).setup().get();
    }

    private static void click(SettingCameraActivity settings, String key) {
        // The screen is passed as the parent for the click; idle() lets the preference's listeners
        // run before the test reads any stored value.
        settings.findPreference(key).performClick(settings.getPreferenceScreen());
        idle();
    }

    /** A setting of the shared camera option, read only to observe what CameraOption set. */
    private static Object option(String name) throws Exception {
        // getDeclaredField looks only at fields declared by TuCameraOption itself, not at its
        // superclasses, and the value is meaningful only after getOptionInstance has built
        // optionInstance.
        Field field = TuCameraOption.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(CameraOption.optionInstance);
    }

    /** The next screen started, skipping the host's permission prompts. */
    private static String started(Activity from) {
        Intent intent;
        // Every call consumes intents. Permission prompts are dropped; an explicit intent gives
        // its class name, an implicit one gives its action, and an empty queue gives null.
        do intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static void denyStorage() {
        // Denying on the application makes permission checks fail for every activity created
        // afterwards.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(STORAGE);
    }

    private static Dialog dialog(int text) {
        // The dialog must be showing, with its text_dialog view holding the given string resource;
        // it is returned so the test can press its buttons.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(text), ((TextView) dialog.findViewById(R.id.text_dialog)).getText().toString());
        return dialog;
    }

    @Test
    public void settingsCheckboxesStoreUnderTheAppKeysAndFeedTheCamera() throws Exception {
        MainActivity main = home();
        main.findViewById(R.id.line_setting).performClick();
        SettingCameraActivity settings = next(main);
        // Each row holds the preference key, the key TuApplication stores it under, and the value
        // one click must leave. Rows read through getGrid end true; those read through getCheck
        // end false. The checkbox's ticked state must match the stored value too.
        Object[][] table = {
                {"pref_hard_key_shutter", "PhotoSound", false},
                {"pref_camera_timer_sound_key", "pref_camera", false},
                {"pref_camera_focusvoice_key", "pref_focusvoice", false},
                {"pref_hard_long_picture", "pref_hard_long", false},
                {"pref_camera_preview_key", "pref_preview", false},
                {"pref_camera_Volume_key", "pref_volume", true},
                {"pref_hard_key_grid", "pref_grid", true},
                {"pref_Camera_Mode_key", "Camera_Mode", true}};
        TuApplication app = TuApplication.me();
        for (Object[] row : table) {
            String key = (String) row[0], stored = (String) row[1];
            boolean grid = (Boolean) row[2];
            click(settings, key);
            boolean value = grid ? app.getGrid(stored) : app.getCheck(stored);
            assertEquals(key, grid, value);
            assertEquals(key, ((CheckBoxPreference) settings.findPreference(key)).isChecked(), value);
        }
        // Rebuilt after the clicks: guide lines are on, the capture sound and focus beep are
        // disabled, and long-touch capture is off.
        CameraOption.getOptionInstance(settings);
        assertEquals(true, option("displayGuideLine"));
        assertEquals(true, option("disableCaptureSound"));
        assertEquals(true, option("disableFocusBeep"));
        assertEquals(false, option("enableLongTouchCapture"));
    }

    @Test
    public void pictureSizeDialogDividesTheLargestSizeBelowTheGpuLimit() throws Exception {
        Camera camera = Camera.open();
        // Three picture sizes are seeded. 5000x3750 is the largest, yet the expected maximum is
        // 2048x1536, so a size above the limit is dropped.
        camera.getParameters().set("picture-size-values", "800x600,5000x3750,2048x1536");
        camera.release();
        SettingCameraActivity settings = settings();
        PreferenceScreen screen = settings.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            // The dialog is opened by clicking every size preference on the screen, and the latest
            // alert dialog is the one used.
            if (screen.getPreference(i) instanceof SizeDialogPrefrence) screen.getPreference(i).performClick(screen);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Choosing item 2 stores "2", and the output size is the maximum divided by 3: 2048/3 =
        // 682 and 1536/3 = 512 by integer division.
        shadowOf(dialog).clickOnItem(2);
        assertEquals("2", TuApplication.me().getPhotoSize("Photosize"));
        Camera.Size max = CameraOption.getMaxOutputSize();
        assertEquals(2048, max.width);
        assertEquals(1536, max.height);
        CameraOption.getOptionInstance(settings);
        TuSdkSize out = (TuSdkSize) option("outputSize");
        assertEquals(max.width / 3, out.width);
        assertEquals(max.height / 3, out.height);
    }

    @Test
    public void settingsEntriesOpenRecommendRateAndPrivacy() {
        // Without the com.android.vending package the recommend entry is absent; once it is
        // installed, a freshly built settings screen shows it.
        assertNull(settings().findPreference("pref_recommend_key"));
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
        SettingCameraActivity settings = settings();
        click(settings, "pref_recommend_key");
        assertEquals(GiftActivity.class.getName(), started(settings));
        click(settings, "pref_evaluation_key");
        // Rating starts an implicit VIEW intent on a market URI built from the app's package name.
        Intent rate = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + settings.getPackageName(), rate.getDataString());
        click(settings, "pref_privacy_key");
        assertEquals(PrivacyActivity.class.getName(), started(settings));
    }

    @Test
    public void deniedStorageWithoutRationaleOffersAppSettingsOrCloses() {
        MainActivity main = home();
        denyStorage();
        // Storage is denied with no rationale to show. The dialog's negativeButton opens this
        // app's details in system settings and keeps the home screen; after a second denial its
        // positiveButton finishes the screen.
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        dialog(R.string.permission).findViewById(R.id.negativeButton).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        assertFalse(main.isFinishing());
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        dialog(R.string.permission).findViewById(R.id.positiveButton).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void deniedStorageWithRationaleAsksAgain() {
        MainActivity main = home();
        denyStorage();
        // When a rationale should be shown, the same button instead asks again for both storage
        // permissions under code 1, and no screen starts.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        main.onRequestPermissionsResult(1, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        dialog(R.string.permission).findViewById(R.id.negativeButton).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertNull(started(main));
    }

    @Test
    public void cameraResultOpensTheCameraOnlyWhenGranted() {
        MainActivity main = home();
        // A denied camera result shows the camera dialog and opens nothing; a granted result opens
        // the camera activity.
        main.onRequestPermissionsResult(102, CAMERA, new int[]{PERMISSION_DENIED});
        dialog(R.string.permission_camera);
        assertNull(started(main));
        main.onRequestPermissionsResult(102, CAMERA, new int[]{PERMISSION_GRANTED});
        assertEquals(TuSdkFragmentActivity.class.getName(), started(main));
    }

    @Test
    public void homeCameraButtonAsksForTheCamera() {
        // With the camera denied before the home screen is built, the camera button asks for it
        // under code 102 instead of opening anything.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(CAMERA);
        MainActivity main = home();
        main.findViewById(R.id.autod_img).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(102, request.requestCode);
        assertArrayEquals(CAMERA, request.requestedPermissions);
        assertNull(started(main));
    }

    @Test
    public void launchAsksForStorageThenOpensHome() {
        denyStorage();
        // Launch asks for storage when it is created; even a denied result moves on to the home
        // screen and finishes the launch screen.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        assertArrayEquals(STORAGE, shadowOf(launch).getLastRequestedPermission().requestedPermissions);
        assertNull(started(launch));
        launch.onRequestPermissionsResult(1, STORAGE, new int[]{PERMISSION_DENIED, PERMISSION_DENIED});
        assertEquals(MainActivity.class.getName(), started(launch));
        assertTrue(launch.isFinishing());
    }

    @Test
    public void pullRefreshesOncePastTheThreshold() {
        MainActivity main = home();
        GoRefreshLayout refresh = main.findViewById(R.id.goRefreshlayout);
        // A pull of 60 starts nothing and the content snaps back to 0. Two pulls of 120 start
        // exactly one screen: the second started() gives null, and the content returns to 0 again.
        pull(refresh, 60);
        idle();
        assertEquals(0f, refresh.getChildAt(0).getTranslationY(), 0f);
        assertNull(started(main));
        pull(refresh, 120);
        pull(refresh, 120);
        idle();
        assertNotNull(started(main));
        assertNull(started(main));
        assertEquals(0f, refresh.getChildAt(0).getTranslationY(), 0f);
    }

    @Test
    public void scrollFadesTheHomeBackdropIn() {
        MainActivity main = home();
        FadingScrollView scroll = main.findViewById(R.id.nac_root);
        View backdrop = main.findViewById(R.id.nac_layout);
        // h is 100 dp in pixels, cut to a whole number; at scroll 20 the backdrop stays hidden,
        // and at 50 it shows with alpha 50/h, e.g. 0.5 when density is 1.
        float h = (int) (100 * Resources.getSystem().getDisplayMetrics().density);
        scroll.scrollTo(0, 20);
        assertEquals(View.GONE, backdrop.getVisibility());
        scroll.scrollTo(0, 50);
        assertEquals(View.VISIBLE, backdrop.getVisibility());
        assertEquals(50 / h, backdrop.getAlpha(), 0.001f);
    }
}
