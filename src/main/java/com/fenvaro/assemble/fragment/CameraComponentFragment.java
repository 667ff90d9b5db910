package com.fenvaro.assemble.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.fenvaro.assemble.Mango;
import com.fenvaro.assemble.R;
import com.fenvaro.assemble.SampleBase;
import com.fenvaro.assemble.SampleGroup;
import com.fenvaro.assemble.TuApplication;
import com.fenvaro.assemble.activity.CCGalleryDetailActivity;
import com.fenvaro.assemble.activity.PreviewActivity;
import com.fenvaro.assemble.activity.ShareActivity;
import com.fenvaro.assemble.util.BitmapUtil;
import com.fenvaro.assemble.util.CameraOption;
import com.fenvaro.assemble.util.CameraProvider;
import com.fenvaro.assemble.util.GlideRoundTransform;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.fenvaro.android.xmlparser.PromotionSDK;
import net.fenvaro.android.xmlparser.ads.AdHelper;
import net.fenvaro.android.xmlparser.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.activity.TuSdkFragmentActivity;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.CameraConfigs;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.core.utils.hardware.InterfaceOrientation;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.impl.components.camera.TuCameraFragment;
import org.lasque.tusdk.impl.components.camera.TuCameraOption;
import org.lasque.tusdk.modules.components.TuSdkComponent;
import org.lasque.tusdk.modules.components.TuSdkHelperComponent;

import picture.image.photo.gallery.folder.event.HomeEvent;
import picture.image.photo.gallery.folder.utils.CCGUtils;

/**
 * 相机组件示例
 * <p>
 * 使用 TuSDK 相机模块 实现自定义相机
 */
@SuppressLint("NewApi")
public class CameraComponentFragment extends SampleBase implements TuCameraFragment.TuCameraFragmentDelegate, View.OnClickListener {
    private RelativeLayout camera_fragement;
    private RelativeLayout camera_rela;
    private RadioButton close_line;
    private LinearLayout countdown_1_line;
    private String ss;
    /**
     * Ticks still to run before the capture, always one more than the chosen number. With radio_3,
     * recLen is 4, and the ticks show "3", "2" and "1" and then capture on the fourth tick, about
     * 4 s after the press.
     */
    private int recLen;
    /**
     * Start value of the chosen delay: 4, 7 or 10, or 0 for none. cancelCountdown() copies it back
     * into recLen, so a cancelled or finished countdown starts again from the top.
     */
    private int recLenStart;
    /**
     * True while a countdown runs. A second capture() call sees it and cancels instead of starting
     * another countdown.
     */
    private boolean isSelected;
    public static final String OPEN_EDITOR = "com.camera8.OPENEDITOR";
    private RadioButton radio_3;
    private RadioButton radio_6;
    private RadioButton radio_9;
    private TextView countdown_1;
    private boolean isExiting = true;
    /**
     * True when a delay mode is active. When false, capture() captures at once without a countdown.
     */
    private boolean delayMode = false;
    /**
     * Replaced with a new Timer for each countdown and set to null by cancelCountdown(), so it is
     * null between countdowns.
     */
    private Timer timer = new Timer();
    /**
     * capture() replaces it with a Handler that holds the countdown logic. The TimerTask reads
     * this field on each tick, so it sends to the handler built for the current countdown.
     */
    private Handler handler = new Handler();
    private TimerTask mTimerTask;
    private LocalBroadcastManager mLocalManager;
    public static final String UPDATE_ACTION = "com.camera.update";
    public static final String UPDATE_FINISH = "com.camera.updateThumbnail";
    private CircleImageView img_vew;
    private String home;
    private File camera;
    private LinearLayout line_switch;
    private RequestManager glideRequest;
    private LinearLayout countdown;
    private LinearLayout countdown_lien;
    private long onBackPressedTimeMillis;
    /**
     * Passes the sample group type and the title string resource to SampleBase.
     */
    public CameraComponentFragment() {
        super(SampleGroup.GroupType.SuiteSample, R.string.sample_CameraComponent);
    }

    public static int getLayoutId() {
        return R.layout.tusdk_impl_component_camera_fragment;
    }

    /**
     * Pixels. It is set to -1 before each read so that a failed reflection read is caught by the
     * <= 0 check, and it becomes the bottom margin of status_bar.
     */
    private int navigationBarHeight = 0;

        /*
        动态获取底部虚拟按键的高度
         */

    public void getNavigationBarHeight(Context context) {
        // The navigation bar height read below becomes the bottom margin of status_bar, so the
        // controls sit above the bar that loadView lets the window draw under.
        status_bar = (LinearLayout) getViewById(R.id.status_bar);
        int resourceId;
        // The -1 marks "not read yet". If the reflection below throws, the value stays -1 and the
        // fallback below replaces it.
        navigationBarHeight = -1;
        // With no navigation bar the margins of status_bar are left as the layout sets them.
        if (hasNavBar(context)) {
            // 通过反射读取系统导航栏高度，部分机型取不到时使用默认值
            try {
                @SuppressWarnings("rawtypes")
                Class c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("navigation_bar_height");
                // The static field holds an int resource id. It is read via toString and parsed,
                // then resolved to pixels with this fragment's resources.
                int x = Integer.parseInt(field.get(obj).toString());
                navigationBarHeight = getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The fallback of 50 is used directly as pixels. It is not converted from dp.
            if (navigationBarHeight <= 0) {
                navigationBarHeight = 50;

            }
            // Top margin. It stays 0 unless the screen has a notch, and then it takes the status
            // bar height so the bar row clears the cutout.
            int mSt = 0;
            boolean hasNotchScreen = ScreenUtils.hasNotchScreen(getActivity());
            if (hasNotchScreen){
                resourceId = getResources().getIdentifier("status_bar_height",
                        "dimen", "android");
                // getIdentifier returns 0 when the name is not found, and the margin then stays 0.
                if (resourceId > 0) {
                    mSt = getResources().getDimensionPixelSize(resourceId);
                }
            }

            RelativeLayout.LayoutParams mLpStBar = (RelativeLayout.LayoutParams) status_bar
                    .getLayoutParams();
            // Only the top and bottom are set. For example, a notch screen with a 24 px status bar
            // and a 48 px navigation bar gives margins (0, 24, 0, 48).
            mLpStBar.setMargins(0, mSt, 0, navigationBarHeight);
            status_bar.setLayoutParams(mLpStBar);


        }


    }


    /**
     * 检查是否存在虚拟按键栏
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static boolean hasNavBar(Context context) {
        Resources res = context.getResources();
        // Looks up the platform's own boolean that says whether a navigation bar is shown. 0 means
        // the resource is absent, and the else branch then answers.
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool", "android");
        if (resourceId != 0) {
            boolean hasNav = res.getBoolean(resourceId);
            // check override flag
            String sNavBarOverride = getNavBarOverride();
            // The system property overrides the resource: "1" forces false and "0" forces true.
            // Null or any other value keeps the resource value.
            if ("1".equals(sNavBarOverride)) {
                hasNav = false;
            } else if ("0".equals(sNavBarOverride)) {
                hasNav = true;
            }
            return hasNav;
        } else { // fallback
            // Without the resource, a device that reports a permanent menu key is taken to have no
            // navigation bar.
            return !ViewConfiguration.get(context).hasPermanentMenuKey();
        }
    }

    /**
     * 读取虚拟按键栏的系统重写设置
     */
    private static String getNavBarOverride() {
        String sNavBarOverride = null;
        // Below KitKat, and on any Throwable from the reflection, the result is null, which
        // hasNavBar treats as "no override".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            try {
                @SuppressLint("PrivateApi")
                Class c = Class.forName("android.os.SystemProperties");
                @SuppressWarnings("unchecked")
                Method m = c.getDeclaredMethod("get", String.class);
                m.setAccessible(true);
                // Calls the static SystemProperties.get(String) through reflection. The receiver
                // is null because the method is static.
                sNavBarOverride = (String) m.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
            }
        }
        return sNavBarOverride;
    }

    private LinearLayout status_bar;
    @Override
    protected void loadView(ViewGroup viewGroup) {
        super.loadView(viewGroup);

        // Lollipop and up lay the content out under both the status bar and the navigation bar and
        // give the navigation bar a colour. KitKat only gets a translucent navigation bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.parseColor("#96000000"));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        // Runs after the window flags above. Because the content now reaches under the navigation
        // bar, the bottom margin set here keeps the controls above it.
        getNavigationBarHeight(getActivity());

        // On notch screens the status bar gets a colour and FLAG_FULLSCREEN is cleared, so the
        // status bar is shown rather than hidden over the cutout.
        boolean hasNotchScreen = ScreenUtils.hasNotchScreen(getActivity());
        if(hasNotchScreen){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setStatusBarColor(Color.parseColor("#80000000"));
            }
            setStatusBarVisible(getActivity(), true);
        }
        // Paired with unregister in onDestroy. Events reach onMessageEvent on the main thread.
        EventBus.getDefault().register(this);

        this.line_switch = (LinearLayout) this.getViewById(R.id.line_switch);
        this.img_vew = (CircleImageView) this.getViewById(R.id.img_vew);
        this.countdown = (LinearLayout) this.getViewById(R.id.countdown);
        this.close_line = (RadioButton) this.getViewById(R.id.close_line);
        this.radio_3 = (RadioButton) this.getViewById(R.id.radio_3);
        this.radio_6 = (RadioButton) this.getViewById(R.id.radio_6);
        this.radio_9 = (RadioButton) this.getViewById(R.id.radio_9);
        this.countdown_1 = (TextView) this.getViewById(R.id.countdown_1);
        this.countdown_1_line = (LinearLayout) this.getViewById(R.id.countdown_1_line);
        camera_rela=this.getViewById(R.id.camera_rela);
        camera_fragement = this.getViewById(R.id.camera_fragement);
        // The switch-camera row appears only when both a front and a back camera exist.
        if (CameraProvider.hasFrontFacingCamera() && CameraProvider.hasBackFacingCamera() && CameraProvider.hasCamera()) {
            line_switch.setVisibility(View.VISIBLE);
        } else {
            line_switch.setVisibility(LinearLayout.GONE);
        }
        // Must come after the radio_3, radio_6 and radio_9 fields are assigned, or the loop in
        // initViews would hit null views.
        initViews();
        // Turns the delay off: the counts are zeroed, delayMode is cleared, and the stored choice
        // for the current camera position is dropped.
        this.close_line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Hide(countdown_lien);
                Display(CameraComponentFragment.this.getViewById(R.id.lsq_configBar));
                countdown_lien.setVisibility(View.GONE);
                CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.VISIBLE);
                // Puts back the plain delay icon. The radio handlers in onClick set a numbered
                // one.
                getViewById(R.id.photograph).setBackground(getActivity().getResources().getDrawable(R.drawable.home_ic_delayed_photograph));
                radio_3.setChecked(false);
                radio_6.setChecked(false);
                recLen = 0;
                recLenStart = 0;
                delayMode = false;
                // Position 2 clears the key "radio". Every other position, 0 included, clears
                // "radio1", so both inner branches for positions other than 2 do the same thing.
                if (Mango.getCamera_position() != 0) {
                    if (Mango.getCamera_position() == 2) {
                        TuApplication.me().Clean("radio");
                    } else {
                        TuApplication.me().Clean("radio1");
                    }
                } else {
                    TuApplication.me().Clean("radio1");
                }
            }
        });
        // The close_line listener above reads this field only when it is clicked, but the restore
        // block below reads it at once, so it must be assigned before that block.
        this.countdown_lien = this.getViewById(R.id.countdown_lien);
        this.countdown.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Display(countdown_lien);
                // Turns delay mode on even if no delay has been picked yet. With recLen still 0,
                // capture() then takes its immediate branch.
                delayMode = true;
                Hide(CameraComponentFragment.this.getViewById(R.id.lsq_configBar));
                CameraComponentFragment.this.countdown_lien.setVisibility(View.VISIBLE);
                CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.GONE);
            }
        });

        this.img_vew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAlbum();
            }
        });
        this.getViewById(R.id.lsq_captureButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                capture();
            }
        });
        // Restores the delay chosen earlier for this camera position. The stored values "3", "6"
        // and "9" give recLen 4, 7 and 10. Any other stored value still sets delayMode but leaves
        // recLen at 0, so the next press captures at once.
        if (Mango.getCamera_position() == 2){
            if (TuApplication.me().getTiming("radio") != null){
                delayMode = true;
                if (TuApplication.me().getTiming("radio").equals("3")){
                    radio_3.setChecked(true);
                    recLen = 4;
                    recLenStart = 4;
                    Hide(countdown_lien);
                    getViewById(R.id.photograph).setBackground(getActivity().getResources().getDrawable(R.drawable.home_ic_delayed_photograph_3_on));
                    countdown_lien.setVisibility(View.GONE);
                    CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.VISIBLE);
                    Display(getViewById(R.id.lsq_configBar));
                }else if (TuApplication.me().getTiming("radio").equals("6")){
                    radio_6.setChecked(true);
                    recLen = 7;
                    recLenStart = 7;
                    Hide(countdown_lien);
                    getViewById(R.id.photograph).setBackground(getActivity().getResources().getDrawable(R.drawable.home_ic_delayed_photograph_6_on));
                    countdown_lien.setVisibility(View.GONE);
                    CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.VISIBLE);
                    Display(getViewById(R.id.lsq_configBar));
                }else if (TuApplication.me().getTiming("radio").equals("9")){
                    radio_9.setChecked(true);
                    recLen = 10;
                    recLenStart = 10;
                    Hide(countdown_lien);
                    getViewById(R.id.photograph).setBackground(getActivity().getResources().getDrawable(R.drawable.home_ic_delayed_photograph_9_on));
                    countdown_lien.setVisibility(View.GONE);
                    CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.VISIBLE);
                    Display(getViewById(R.id.lsq_configBar));
                }
            }
        }else {
            if (TuApplication.me().getTiming("radio1") != null){
                delayMode = true;
                if (TuApplication.me().getTiming("radio1").equals("3")){
                    radio_3.setChecked(true);
                    recLen = 4;
                    recLenStart = 4;
                    Hide(countdown_lien);
                    getViewById(R.id.photograph).setBackground(getActivity().getResources().getDrawable(R.drawable.home_ic_delayed_photograph_3_on));
                    countdown_lien.setVisibility(View.GONE);
                    CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.VISIBLE);
                    Display(getViewById(R.id.lsq_configBar));
                }else if (TuApplication.me().getTiming("radio1").equals("6")){
                    radio_6.setChecked(true);
                    recLen = 7;
                    recLenStart = 7;
                    Hide(countdown_lien);
                    getViewById(R.id.photograph).setBackground(getActivity().getResources().getDrawable(R.drawable.home_ic_delayed_photograph_6_on));
                    countdown_lien.setVisibility(View.GONE);
                    CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.VISIBLE);
                    Display(getViewById(R.id.lsq_configBar));
                }else if (TuApplication.me().getTiming("radio1").equals("9")){
                    radio_9.setChecked(true);
                    recLen = 10;
                    recLenStart = 10;
                    Hide(countdown_lien);
                    getViewById(R.id.photograph).setBackground(getActivity().getResources().getDrawable(R.drawable.home_ic_delayed_photograph_9_on));
                    countdown_lien.setVisibility(View.GONE);
                    CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.VISIBLE);
                    Display(getViewById(R.id.lsq_configBar));
                }
            }
        }
    }

    private MediaPlayer mMediaPlayer;
    /**
     * Three paths. With no delay mode it captures at once. While a countdown runs, a call cancels
     * it. Otherwise it starts a countdown from recLen, or captures at once when recLen is 0.
     */
    private void capture(){
        if (delayMode) {
            if (isSelected) {
                isSelected = false;
                countdown.setClickable(true);
                // Puts back the normal capture-button background that the countdown branch swapped
                // out.
                CameraComponentFragment.this.getViewById(R.id.lsq_captureButton).setBackground(getActivity().getResources().getDrawable(R.drawable.button_select_camera));
                countdown_1_line.setVisibility(View.GONE);
                countdown_1.setText("");
                cancelCountdown();
            } else {
                // The delay picker stays locked for the whole countdown. cancelCountdown() and the
                // "camera" event make it clickable again.
                countdown.setClickable(false);
                if (countdown_lien.getVisibility() == View.VISIBLE) {
                    Hide(countdown_lien);
                    countdown_lien.setVisibility(View.GONE);
                    Display(CameraComponentFragment.this.getViewById(R.id.lsq_configBar));
                }
                CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.VISIBLE);
                CameraComponentFragment.this.getViewById(R.id.lsq_captureButton).setBackground(getActivity().getResources().getDrawable(R.drawable.home_ic_camera_on));
                countdown_1_line.setVisibility(View.VISIBLE);
                isSelected = true;
                // Plays on every tick. It is swapped for a second sound at recLen 1 and released
                // either there, at 0, or in cancelCountdown().
                mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.count);
                // Read once per countdown. The handler uses this final copy, so a settings change
                // made during a countdown does not affect it.
                final boolean timerSound = TuApplication.me().getCheck("pref_camera");
                // The handler is built on the thread that calls capture(), which is a click or key
                // dispatch, so handleMessage runs there and may touch views. The TimerTask below
                // runs on the Timer's own thread and only posts messages.
                handler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Only messages with what = 1 are handled, and the TimerTask below sends
                        // nothing else.
                        if (msg.what == 1) {
                            recLen--;
                            countdown_1.setText(recLen + "");
                            if (mMediaPlayer != null && timerSound) {
                                mMediaPlayer.start();
                            }
                            // At the last displayed second the tick sound is released and a
                            // different sound plays, still subject to timerSound.
                            if (recLen == 1) {
                                if (mMediaPlayer != null) {
                                    mMediaPlayer.stop();
                                    mMediaPlayer.release();
                                    mMediaPlayer = null;
                                }
                                mMediaPlayer = MediaPlayer.create(getActivity(), R.raw.bbg);
                                if (timerSound) {
                                    mMediaPlayer.start();
                                }
                            }
                            // At 0 the timer, task and player are torn down through
                            // cancelCountdown() before the photo is taken, so no further tick can
                            // arrive after the capture.
                            if (recLen == 0) {

                                cancelCountdown();
                                countdown_1_line.setVisibility(View.GONE);
                                handleCaptureButton();
                                CameraComponentFragment.this.getViewById(R.id.lsq_captureButton).setBackground(getActivity().getResources().getDrawable(R.drawable.button_select_camera));
                                // Left true so the next press counts down again from recLenStart,
                                // which cancelCountdown() just copied back into recLen.
                                delayMode = true;
                                isSelected = false;
                                countdown_1.setText("");
                            }
                        }
                        // Reached for every message, handled or not.
                        super.handleMessage(msg);
                    }
                };
                mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message msg = new Message();
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                };
                // A cancelled Timer cannot be scheduled again, and cancelCountdown() cancels it and
                // sets it to null, so every countdown gets a fresh one. The first tick comes after
                // 1 s and then every 1 s, so recLen 4 captures about 4 s after the press.
                if (recLen > 0) {
                    timer = new Timer();

                    if (timer != null && mTimerTask != null) {
                        timer.schedule(mTimerTask, 1000, 1000);

                    }
                } else {
                    cancelCountdown();
                    handleCaptureButton();
                    CameraComponentFragment.this.getViewById(R.id.lsq_captureButton).setBackground(getActivity().getResources().getDrawable(R.drawable.lsq_style_default_camera_button_capture));
                }
            }
        }else {
            // No delay mode: the capture is handed straight to the inherited
            // handleCaptureButton().
            handleCaptureButton();
        }
    }

    /**
     * Opens the multi-edit component with three of its fragment classes replaced by this package's
     * subclasses, loaded with the image at camera's path. The delegate reacts only to success.
     */
    private void openEditor(){
        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {

            @Override
            public void onComponentFinished(TuSdkResult firstResult, Error error, TuFragment lastFragment) {
                // A null result or any error ends the callback silently. Only a good result goes
                // further.
                if (firstResult != null && error == null) {
                    TLog.d("onEditMultipleComponentReaded: %s | %s", firstResult, error);
                    // Clears the flag that onActivityKeyDispatcher checks at position 2, so volume
                    // keys can capture again there.
                    KEYCODE_VOLUME = false;
                    if (firstResult != null) {

                        if (firstResult.imageSqlInfo != null && firstResult.imageSqlInfo.path != null) {
                            // Sends the saved path with the tag "CameraComponen", then opens
                            // ShareActivity with that path. img_vew is the shared element named
                            // "image".
                            CCGUtils.sendHomeEvent("CameraComponen",firstResult.imageSqlInfo.path);
                            Intent i = new Intent(lastFragment.getActivity(), ShareActivity.class);
                            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(CameraComponentFragment.this.getActivity(), img_vew, "image");
                            i.putExtra("file", firstResult.imageSqlInfo.path);
                            // The scene-transition bundle is used only on Lollipop and up, and
                            // older versions start the activity plainly.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                CameraComponentFragment.this.startActivity(i, optionsCompat.toBundle());
                            } else {
                                CameraComponentFragment.this.startActivity(i);
                            }
                        } else {
                            Toast.makeText(lastFragment.getActivity(), R.string.another, Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(lastFragment.getActivity(), R.string.another, Toast.LENGTH_LONG).show();
                    }
                }
            }
        };
        TuEditMultipleComponent component = TuSdkGeeV1.editMultipleCommponent(getActivity(), delegate);
        component.componentOption().editSkinOption().setComponentClazz(TuEditSkinNewFragment.class);

        component.componentOption().editMultipleOption().setComponentClazz(MyTuEditMultipleFragment.class);

        component.componentOption().editFilterOption().setComponentClazz(MyEditFilterFragment.class);

        if (camera.getPath() != null){
            // The path is stored in Mango before decoding, so it is set even when decoding returns
            // null and the component is never shown.
            Mango.setPath(camera.getPath());
            if (BitmapFactory.decodeFile(camera.getPath()) != null){
                // The decoded bitmap is rotated by the degree BitmapUtil gives for the file before
                // being handed to the component, which is set to close itself when done.
                component.setImage(BitmapUtil.rotateBitmapByDegree(BitmapFactory.decodeFile(camera.getPath()), BitmapUtil.getBitmapDegree(camera.getPath()))).setAutoDismissWhenCompleted(true).showComponent();
            }
        }
    }

    /**
     * Cancels any countdown and returns to the idle state. It can be called with nothing running:
     * each step checks for null first, and recLen is still reset to recLenStart.
     */
    private void cancelCountdown(){
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            // These view resets run only when a player existed, which is the case during a
            // countdown, because capture() creates the player before scheduling.
            countdown_1_line.setVisibility(View.GONE);
            CameraComponentFragment.this.getViewById(R.id.lsq_captureButton).setBackground(getActivity().getResources().getDrawable(R.drawable.button_select_camera));
            delayMode = true;
            isSelected = false;
            countdown.setClickable(true);
        }
        // Copies the chosen start back so the next countdown starts from the full value. For
        // example, after a 7 cancelled at 3, recLen becomes 7 again.
        recLen = recLenStart;
        // The cancelled Timer is dropped because a cancelled Timer cannot run tasks again, and
        // capture() creates a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        if (countdown_1 != null) {
            countdown_1.setText("");
        }
    }

    @Override
    public void onOrientationChanged(InterfaceOrientation interfaceOrientation) {
        super.onOrientationChanged(interfaceOrientation);
        // Turns the icons to follow the device orientation, each over 200 ms.
        org.lasque.tusdk.core.utils.anim.AnimHelper.rotateAnimation(getViewById(R.id.photograph), interfaceOrientation, 200);
        org.lasque.tusdk.core.utils.anim.AnimHelper.rotateAnimation(getViewById(R.id.img_vew), interfaceOrientation, 200);
        org.lasque.tusdk.core.utils.anim.AnimHelper.rotateAnimation(getViewById(R.id.radio_3), interfaceOrientation, 200);
        org.lasque.tusdk.core.utils.anim.AnimHelper.rotateAnimation(getViewById(R.id.radio_6), interfaceOrientation, 200);
        org.lasque.tusdk.core.utils.anim.AnimHelper.rotateAnimation(getViewById(R.id.radio_9), interfaceOrientation, 200);
    }

    private void initViews() {

        // This fragment is the click listener for the three delay radios, and onClick tells them
        // apart by view id.
        View[] views = {

                radio_3, radio_6, radio_9,

        };

        for (View c : views) {
            c.setOnClickListener(this);
        }
    }
    /**
     * Writes the bitmap as a JPEG at quality 100 into the folder home, names it by the current
     * time in milliseconds, asks the media scanner to index it, and records the path in
     * camerafile.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp, String home) {
        // 首先保存图片
        File appDir = new File(home);
        if (!appDir.exists()) {
            // mkdir creates only the last folder level. If the parent is missing, the folder is
            // not created and the write below throws.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The return value of compress is what the method returns. An IOException from opening
            // or writing returns false instead.
            boolean isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // 最后通知图库更新
            Uri uri = Uri.fromFile(file);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // Static, so the path is shared by every instance and holds only the last file saved.
            camerafile = file.getPath();
            return isSuccess;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * Set by saveImageToGallery.
     */
    private static  String camerafile = null;
    @Override
    public void showSample(Activity activity) {
        if (activity != null) {
            // Returns at once when the helper reports that the device has no usable camera.
            if (CameraHelper.showAlertIfNotSupportCamera(activity)) return;

            TuCameraOption cOption = CameraOption.getOptionInstance(activity);
            // Position 2 saves to a temp file rather than the album, offers the listed filters and
            // remembers the last one, always opens the front camera, and reads its flash mode from
            // the key "mode".
            if (Mango.getCamera_position() == 2){
                cOption.setSaveToTemp(true);
                cOption.setSaveToAlbum(false);
                List<String> codes = Arrays.asList("SkinNature","SkinPink","SkinJelly","SkinNoir","SkinRuddy","SkinSugar","SkinPowder","Missing",
                        "Grapefruit","RoseCarmine","Nude","Orange","BabyPink","WarmSunshine","NaturalWhitening","DeepWhitening","FreshBeauty","PinkLady",
                        "ClearWhite","BeautifulWhite","Nature","Blusher","Jelly","Jam","Ruddy","Sugar","Powder","Whitening");

                // 设置组件默认可选的滤镜列表
                cOption.setFilterGroup(codes);
                cOption.setSaveLastFilter(true);
                cOption.setEnableFiltersHistory(true);// 开启滤镜记忆功能
                cOption.setAvPostion(CameraConfigs.CameraFacing.Front);
                // The strings compared here are those that onPause writes from
                // getDefaultFlashMode().toString(). A null or unmatched value leaves the option's
                // own default flash mode.
                if (TuApplication.me().getTiming("mode") != null){
                    if (TuApplication.me().getTiming("mode").equals("Off")){
                        cOption.setDefaultFlashMode(CameraConfigs.CameraFlash.Off);
                    }else if (TuApplication.me().getTiming("mode").equals("Auto")){
                        cOption.setDefaultFlashMode(CameraConfigs.CameraFlash.Auto);
                    }else if (TuApplication.me().getTiming("mode").equals("On")){
                        cOption.setDefaultFlashMode(CameraConfigs.CameraFlash.On);
                    }else if ( TuApplication.me().getTiming("mode").equals("Torch")){
                        cOption.setDefaultFlashMode(CameraConfigs.CameraFlash.Torch);
                    }else if (  TuApplication.me().getTiming("mode").equals("Always")){
                        cOption.setDefaultFlashMode( CameraConfigs.CameraFlash.Always);
                    }else if (  TuApplication.me().getTiming("mode").equals("RedEye")){
                        cOption.setDefaultFlashMode(  CameraConfigs.CameraFlash.RedEye);
                    }
                }
                cOption.setShowFilterDefault(true);
                cOption.setDisplayFiltersSubtitles(true);
            }else {
                cOption.setSaveToTemp(false);
                cOption.setSaveToAlbum(true);
                cOption.setFilterGroup(null);
                cOption.setSaveLastFilter(false);
                cOption.setEnableFiltersHistory(false);
                cOption.setShowFilterDefault(false);
                cOption.setDisplayFiltersSubtitles(true);
                // Facing comes from the flag onPause saves under "getCamera1". Position 2 saves
                // "getCamera" but does not read it, since it always opens the front camera.
                if (TuApplication.me().getGrid("getCamera1")){
                    cOption.setAvPostion(CameraConfigs.CameraFacing.Front);
                }else {
                    cOption.setAvPostion(CameraConfigs.CameraFacing.Back);
                }
                if (TuApplication.me().getTiming("mode1") != null){
                    if (TuApplication.me().getTiming("mode1").equals("Off")){
                        cOption.setDefaultFlashMode(CameraConfigs.CameraFlash.Off);
                    }else if (TuApplication.me().getTiming("mode1").equals("Auto")){
                        cOption.setDefaultFlashMode(CameraConfigs.CameraFlash.Auto);
                    }else if (TuApplication.me().getTiming("mode1").equals("On")){
                        cOption.setDefaultFlashMode(CameraConfigs.CameraFlash.On);
                    }else if ( TuApplication.me().getTiming("mode1").equals("Torch")){
                        cOption.setDefaultFlashMode(CameraConfigs.CameraFlash.Torch);
                    }else if (  TuApplication.me().getTiming("mode1").equals("Always")){
                        cOption.setDefaultFlashMode( CameraConfigs.CameraFlash.Always);
                    }else if (  TuApplication.me().getTiming("mode1").equals("RedEye")){
                        cOption.setDefaultFlashMode(  CameraConfigs.CameraFlash.RedEye);
                    }
                }
            }

            // The option builds the camera fragment. This object receives its callbacks, and the
            // fragment is shown in a modal navigation activity owned by the helper.
            TuCameraFragment fragment = cOption.fragment();

            fragment.setDelegate(this);
            componentHelper = new TuSdkHelperComponent(activity);
            componentHelper.presentModalNavigationActivity(fragment, true);
        }
    }

    @Override
    public void onTuCameraFragmentCaptured(TuCameraFragment tuCameraFragment, TuSdkResult tuSdkResult) {
        if (tuCameraFragment.getCamera() != null) {
            // Restarts the camera capture right after a shot.
            tuCameraFragment.getCamera().startCameraCapture();
        }

        if (tuSdkResult != null){
            // Position 1 saves to the album, so its path comes from imageSqlInfo. Other positions
            // save to a temp file, whose path comes from imageFile. A missing path sends no event.
            if (Mango.getCamera_position() == 1){
                if (tuSdkResult.imageSqlInfo != null && tuSdkResult.imageSqlInfo.path != null){
                    CCGUtils.sendHomeEvent("camera",tuSdkResult.imageSqlInfo.path);
                }
            }else {
                if (tuSdkResult.imageFile != null && tuSdkResult.imageFile.getPath() != null){
                    CCGUtils.sendHomeEvent("camera",tuSdkResult.imageFile.getPath());
                }
            }
        }
        // Clears delay mode after each delivered capture, so capture() takes its immediate branch
        // until the countdown picker sets the flag again.
        delayMode = false;
    }

    @Override
    public boolean onTuCameraFragmentCapturedAsync(TuCameraFragment tuCameraFragment, TuSdkResult tuSdkResult) {
        return false;
    }

    @Override
    public void onTuAlbumDemand(TuCameraFragment tuCameraFragment) {
    }

    @Override
    public void onComponentError(TuFragment tuFragment, TuSdkResult tuSdkResult, Error error) {

    }

    /**
     * Get the last photo pair taken by camera
     *
     * @return Pair first:date_modified second:data path
     */
    public static Pair<Long, String> getLatestPhoto(Context context) {
        // Only the camera folder under external storage is searched, and other folders are never
        // considered.
        String CAMERA_IMAGE_BUCKET_NAME = Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera";
        // MediaStore's BUCKET_ID is the hash of the folder path in lower case, so this value
        // selects rows from that folder.
        String CAMERA_IMAGE_BUCKET_ID = getBucketId(CAMERA_IMAGE_BUCKET_NAME);
        String[] PROJECTION = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED};

        // Return only the image taken by camera
        String SELECTION = MediaStore.Images.Media.BUCKET_ID + " = ?";

        String[] SELECTION_ARGS = { CAMERA_IMAGE_BUCKET_ID };

        Pair<Long, String> result = null;

        // Ascending by DATE_ADDED and then by _ID, so two images added in the same second keep
        // insertion order.
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                SELECTION,
                SELECTION_ARGS,
                MediaStore.Images.Media.DATE_ADDED + ", " + MediaStore.Images.Media._ID);

        // Rows come oldest first, so the last row is the newest image. The result stays null when
        // the folder has no images.
        if (cursor.moveToLast()) {
            // The date is DATE_MODIFIED as stored by MediaStore, not the DATE_ADDED used for
            // sorting.
            long date = cursor.getLong(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED));
            String data = cursor.getString(cursor
                    .getColumnIndex(MediaStore.Images.Media.DATA));
            result = new Pair<Long, String>(date, data);
        }

        if (!cursor.isClosed()) {
            cursor.close();
        }

        return result;
    }

    private static String getBucketId(String path) {
        // Lower-cases the path first, since MediaStore hashes the lower-case form.
        return String.valueOf(path.toLowerCase().hashCode());
    }

    public static String getScreenshotsPath() {
        // Prefers DCIM/Screenshots. If that folder is absent, it returns Pictures/Screenshots
        // without checking that one exists.
        String folderName = Environment.getExternalStorageDirectory().toString() + "/DCIM/Screenshots";
        File file = new File(folderName);
        if (!file.exists()) {
            folderName = Environment.getExternalStorageDirectory().toString() + "/Pictures/Screenshots";
        }
        return folderName;
    }
    @Override
    public void onClick(View v) {
        // Each radio stores its digit under the key for the camera position and sets recLen one
        // higher. For example, radio_6 stores "6" and sets recLen to 7, giving ticks that show 6
        // down to 1 and a capture on the seventh. delayMode is not set here, because the countdown
        // click that opens the picker sets it.
        switch (v.getId()) {
            case R.id.radio_3:
                // Position 2 writes "radio" and every other position writes "radio1". These are
                // the keys loadView reads and the close_line listener clears.
                if (Mango.getCamera_position() != 0){
                    if (Mango.getCamera_position() == 2){
                        TuApplication.me().setTiming("radio","3");
                    }else {
                        TuApplication.me().setTiming("radio1","3");
                    }
                }else {
                    TuApplication.me().setTiming("radio1","3");
                }
                recLen = 4;
                recLenStart = 4;
                Hide(countdown_lien);
                getViewById(R.id.photograph).setBackground(getActivity().getResources().getDrawable(R.drawable.home_ic_delayed_photograph_3_on));
                countdown_lien.setVisibility(View.GONE);
                CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.VISIBLE);
                Display(getViewById(R.id.lsq_configBar));
                break;
            case R.id.radio_6:
                if (Mango.getCamera_position() != 0){
                    if (Mango.getCamera_position() == 2){
                        TuApplication.me().setTiming("radio","6");
                    }else {
                        TuApplication.me().setTiming("radio1","6");
                    }
                }else {
                    TuApplication.me().setTiming("radio1","6");
                }
                recLen = 7;
                recLenStart = 7;
                Hide(countdown_lien);
                getViewById(R.id.photograph).setBackground(getActivity().getResources().getDrawable(R.drawable.home_ic_delayed_photograph_6_on));
                countdown_lien.setVisibility(View.GONE);
                CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.VISIBLE);
                Display(getViewById(R.id.lsq_configBar));
                break;
            case R.id.radio_9:
                if (Mango.getCamera_position() != 0){
                    if (Mango.getCamera_position() == 2){
                        TuApplication.me().setTiming("radio","9");
                    }else {
                        TuApplication.me().setTiming("radio1","9");
                    }
                }else {
                    TuApplication.me().setTiming("radio1","9");
                }
                recLen = 10;
                recLenStart = 10;
                Hide(countdown_lien);
                getViewById(R.id.photograph).setBackground(getActivity().getResources().getDrawable(R.drawable.home_ic_delayed_photograph_9_on));
                countdown_lien.setVisibility(View.GONE);
                CameraComponentFragment.this.getViewById(R.id.lsq_configBar).setVisibility(View.VISIBLE);
                Display(getViewById(R.id.lsq_configBar));
                break;
        }

    }

    private void Hide(View view) {
        // Slides the view up by its own height over 500 ms. Visibility is not changed, so callers
        // set GONE themselves.
        TranslateAnimation mHiddenAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        mHiddenAction.setDuration(500);
        view.startAnimation(mHiddenAction);
    }

    private void Display(View view) {
        // Slides the view down from one height above into place over 500 ms. Callers set VISIBLE
        // themselves.
        TranslateAnimation mShowAction = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, -0.0f);
        mShowAction.setRepeatMode(Animation.REVERSE);
        mShowAction.setDuration(500);
        view.startAnimation(mShowAction);
    }

    @Override
    public void onDestroy() {
        // The camera is destroyed first, then any countdown is stopped so no tick can post to a
        // handler for a gone view, then EventBus is unregistered before super.
        if (null != this.getCamera()) this.getCamera().destroy();
        cancelCountdown();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    public void onResume() {
        // Shows the newest photo from the camera folder as a thumbnail with corners rounded at
        // radius 15. An empty folder or empty path shows the placeholder icon.
        if (img_vew != null && getActivity() != null){
            if (getLatestPhoto(getActivity()) != null && !getLatestPhoto(getActivity()).equals("")){
                if (getLatestPhoto(getActivity()).second != null && !getLatestPhoto(getActivity()).second.equals("")) {
                    Glide.with(this).load(getLatestPhoto(getActivity()).second).centerCrop().error(R.drawable.home_ic_photo).transform(new GlideRoundTransform(getActivity(), 15)).into(img_vew);
                }else {
                    Glide.with(getActivity()).load(R.drawable.home_ic_photo).into(img_vew);
                }
            }else {
                Glide.with(getActivity()).load(R.drawable.home_ic_photo).into(img_vew);
            }
        }
        PromotionSDK.onResume(getActivity());
        // Sets full screen brightness while the pref_preview check is on, and otherwise follows
        // the system.
        setBrightnessForCamera(getActivity().getWindow(), TuApplication.me().getCheck("pref_preview"));
        super.onResume();
    }

    @Override
    public boolean onBackPressed() {
        // Finishes the activity, then asks AdHelper to show an interstitial ad. It returns false.
        getActivity().finish();
        AdHelper.getInstance().showInterstitialAd();
        return false;
    }


    private void openAlbum() {
        // The result comes back under request code 9.
        startActivityForResult(CCGalleryDetailActivity.getDetailTimeIntent(getActivity(),8,true,0), 9);
    }
    /**
     * Runs on the main thread, so Glide and view calls are made there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeEvent event) {
        switch (event.getTag()) {
            // Refreshes the thumbnail from the newest photo in the camera folder.
            case "path_change":
                if (getLatestPhoto(getActivity()) != null && !getLatestPhoto(getActivity()).equals("")){
                    Glide.with(this).load(getLatestPhoto(getActivity()).second).centerCrop().error(R.drawable.home_ic_photo).transform(new GlideRoundTransform(getActivity(), 15)).into(img_vew);
                }else {
                    Glide.with(getActivity()).load(R.drawable.home_ic_photo).into(img_vew);
                }
                break;
            case "camera":
                // Position 1 saved to the album, so the new photo becomes the thumbnail and the
                // delay picker, locked during a countdown, is unlocked again. Other positions open
                // PreviewActivity with the path.
                if (Mango.getCamera_position() == 1) {
                    countdown.setClickable(true);
                    Glide.with(this).load(event.getMessage()).centerCrop().error(R.drawable.home_ic_photo).transform(new GlideRoundTransform(getActivity(), 15)).into(img_vew);
                    img_vew.setVisibility(View.VISIBLE);
                } else {
                    Intent intent = new Intent(getActivity(),PreviewActivity.class);
                    intent.putExtra("camera",event.getMessage());
                    getActivity().startActivity(intent);
                    getActivity().overridePendingTransition(0, 0);
                    // The second overridePendingTransition call replaces the first, so the fade in
                    // and fade out are the animations that apply.
                    getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onPause() {
        // Facing and flash mode are saved per position before super.onPause() and are read back in
        // showSample on the next open. cancelCountdown() afterwards stops any running countdown, so
        // the Timer cannot fire while paused.
        if (Mango.getCamera_position() == 2){
            if (this.getCamera() != null){
                TuApplication.me().setIsGrid(this.getCamera().isFrontFacingCameraPresent(),"getCamera");
            }
            TuApplication.me().setTiming("mode", getDefaultFlashMode().toString());
        }else {
            if (this.getCamera() != null){
                TuApplication.me().setIsGrid(this.getCamera().isFrontFacingCameraPresent(),"getCamera1");
            }
            TuApplication.me().setTiming("mode1", getDefaultFlashMode().toString());
        }
        super.onPause();
        cancelCountdown();
    }
    /**
     * Changes only this window's brightness. 1f is full brightness.
     */
    public static void setBrightnessForCamera(Window window, boolean isHdPreView) {
        WindowManager.LayoutParams layout = window.getAttributes();
        if (isHdPreView) {
            layout.screenBrightness = 1f;
        } else {
            layout.screenBrightness = -1f;// 跟随系统亮度
        }
        window.setAttributes(layout);
    }
    @Override
    public boolean onActivityKeyDispatcher(TuSdkFragmentActivity activity, int keyCode) {
        // With pref_volume on, position 1 always routes volume keys to Volume(), and position 2
        // does so only while KEYCODE_VOLUME is false. In those cases true is returned. Every other
        // key, back included, goes to super.
        boolean volumeKey = keyCode == KeyEvent.KEYCODE_VOLUME_UP || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN;
        if (Mango.getCamera_position() == 1){
            if (volumeKey && TuApplication.me().getGrid("pref_volume")) {
                Volume(keyCode);
                return true;
            }
        }else if (Mango.getCamera_position() == 2){
            if (volumeKey && KEYCODE_VOLUME == false && TuApplication.me().getGrid("pref_volume")) {
                Volume(keyCode);
                return true;
            }
        }
        return super.onActivityKeyDispatcher(activity, keyCode);
    }
    /**
     * Clearing FLAG_FULLSCREEN shows the status bar, and adding it hides the status bar.
     */
    public static void setStatusBarVisible(Activity activity, boolean visible){
        if (visible){
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else{
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
    /**
     * Counts every volume key passed to Volume() during this fragment's life. It is never reset,
     * and up and down share it.
     */
    private int volumeKeyCount = 0;
    /**
     * At position 2, true makes onActivityKeyDispatcher pass volume keys to super. openEditor sets
     * it to false after a good edit.
     */
    private boolean KEYCODE_VOLUME = false;

    private void Volume(int keyCode){
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Only every other call starts capture(): counts 0, 2 and 4 trigger, counts 1 and 3
                // do not. Up and down keys share the same counter.
                if (volumeKeyCount%2 == 0){
                    capture();
                }
                // Counted after the check, so the first key (count 0) triggers capture() and the
                // next one does not.
                volumeKeyCount++;
                break;
        }
    }
}
