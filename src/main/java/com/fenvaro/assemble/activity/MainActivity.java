/*
 * The app's home screen. It sets up a full-screen window with a transparent status bar and a top
 * strip that fades in while scrolling, and it wires the tool buttons. Each tool button stores a
 * tool position in Mango and opens a single-photo picker; the picked image comes back through
 * onActivityResult into the TuSdk multi-edit component, which hands the saved file to
 * ShareActivity. The collage button takes multiple picks through CCGGridActivity to ShareActivity.
 * The camera is reached from a button, from the launch setting or by pulling down to refresh,
 * always through checkCameraPermission, whose denials are handled in onRequestPermissionsResult
 * and showDialog. PromotionSDK loads its app list asynchronously and reports back through
 * onAppInfoLoaded.
 */
package com.fenvaro.assemble.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvaro.assemble.Mango;
import com.fenvaro.assemble.R;
import com.fenvaro.assemble.TuApplication;
import com.fenvaro.assemble.fragment.CameraComponentFragment;
import com.fenvaro.assemble.fragment.MyEditFilterFragment;
import com.fenvaro.assemble.fragment.MyTuEditMultipleFragment;
import com.fenvaro.assemble.fragment.TuEditSkinNewFragment;
import com.fenvaro.assemble.interfaces.RefreshListener;
import com.fenvaro.assemble.util.BitmapUtil;
import com.fenvaro.assemble.util.CustomDialog;
import com.fenvaro.assemble.util.CustomDialogListener;
import com.fenvaro.assemble.util.CustomHeader;
import com.fenvaro.assemble.util.FadingScrollView;
import com.fenvaro.assemble.view.GoRefreshLayout;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.GiftActivity;
import net.fenvaro.android.xmlparser.GiftEntity;
import net.fenvaro.android.xmlparser.LoadAppInfoListener;
import net.fenvaro.android.xmlparser.PromotionSDK;
import net.fenvaro.android.xmlparser.ads.AdHelper;

import org.greenrobot.eventbus.EventBus;
import org.lasque.tusdk.TuSdkGeeV1;
import org.lasque.tusdk.core.TuSdk;
import org.lasque.tusdk.core.TuSdkResult;
import org.lasque.tusdk.core.seles.tusdk.FilterManager;
import org.lasque.tusdk.core.utils.TLog;
import org.lasque.tusdk.core.utils.hardware.CameraHelper;
import org.lasque.tusdk.impl.activity.TuFragment;
import org.lasque.tusdk.impl.components.TuEditMultipleComponent;
import org.lasque.tusdk.modules.components.TuSdkComponent;

import picture.image.photo.gallery.folder.models.MediaItem;
import picture.image.photo.gallery.folder.utils.AppConfig;
import picture.image.photo.gallery.folder.utils.CCGUtils;

/**
 * 主页面
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, LoadAppInfoListener {
    private long onBackPressedTimeMillis;
    private boolean isExiting = true;

    private TextView title;
    private RelativeLayout sumfge_rela;
    private RelativeLayout crop_rela;
    private LinearLayout line_gift;
    private LinearLayout fair_line;
    private LinearLayout assemble;
    private LinearLayout album;
    private LinearLayout edit_line;
    private LinearLayout line_yout;
    private LinearLayout line_setting;
    private ImageView ic_next;
    private ImageView autod_img;
    private RelativeLayout facellft_rela, sticker_rela, vignette_rela, adjust_rela;
    private LinearLayout filters_rela;
    private int ing = 0;
    private int statusBarHeight = 0;
    private boolean ishome = false;
    /**
     * Request code for the camera permission; onRequestPermissionsResult matches it and calls
     * StartCamera once every entry is granted.
     */
    private static final int REQUEST_PERMISSION_CAMERA = 102;
    /**
     * Read and write storage are requested together under PERMISSION_REQUEST_CODE, both from the
     * filter manager delegate and from the retry button in showDialog.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };
    /**
     * Request code of the single-photo pick, so it must stay distinct from 4, 5 and 9 used for
     * other requests.
     */
    private static final int REQUEST_OPEN_GALLERY = 2;
    private RelativeLayout mian_rele;
    private GoRefreshLayout goRefreshlayout;
    private ImageView ima_ad;//广告图
    private LinearLayout advert;//广告布局
    private LinearLayout banner_line;
    private LinearLayout line_autod;
    private RelativeLayout promotion_layout;
    private TextView recommend_ad;
    private RelativeLayout rela_layout;
    private LinearLayout linear;
    /**
     * Permission request code for storage; it must differ from REQUEST_PERMISSION_CAMERA so that
     * onRequestPermissionsResult can tell the two flows apart.
     */
    private static final int PERMISSION_REQUEST_CODE = 0x1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The promotion list load started below is asynchronous, and its result arrives in
        // onAppInfoLoaded after the views exist, which is where the promotion icon animation can
        // actually start.
        super.onCreate(savedInstanceState);
        //获取推广列表
        PromotionSDK.init(this, this, "V2/PhotoAppList.xml");
        //开始获取推广列表
        PromotionSDK.startAppInfoLoadTask(this);
        //初始化图库配置
        initGalleryConfig();
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
        StatusBarUtil.setLightMode(this);

        // On Lollipop and above the navigation bar is painted white.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window win=getWindow();
            win.setNavigationBarColor(Color.parseColor("#ffffff"));
        }



        // The window is laid out behind the status bar with dark status and navigation icons.
        // FLAG_TRANSLUCENT_STATUS is added and then cleared, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
        // is set, because setStatusBarColor only takes effect when the window draws the bar
        // background and the translucent flag is off.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            Window w=getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }


        // TuSdk calls mFilterManagerDelegate once its filter manager is ready; that callback is
        // where storage permission is asked for.
        TuSdk.checkFilterManager(this.mFilterManagerDelegate);
        // The promotion views are only looked up after setContentView further down, so on a fresh
        // creation these fields are still null here and the call is skipped; onAppInfoLoaded
        // starts the animation later.
        if (promotion_layout!=null&&ima_ad!=null&&recommend_ad!=null) {
            PromotionSDK.startPlayIconInfo(this, promotion_layout, ima_ad, recommend_ad);        //开始播放推广Icon动画
        }

        // When the "Camera_Mode" setting is on, the camera is opened straight away with camera
        // position 1, even before the content view is set.
        if (TuApplication.me().getGrid("Camera_Mode")) {
            Mango.setCamera_position(1);
            checkCameraPermission();
        }

        // Every findViewById call below depends on this layout having been inflated first.
        setContentView(R.layout.activity_main);

        //创建启动对话框
        PromotionSDK.createStartDialog(this);


        // assignViews must run before initViews, because initViews attaches listeners to the views
        // found there and in the lookups that follow; a view missing from the layout would make
        // initViews throw.
        assignViews();
        //GET AD
        advert = (LinearLayout) this.findViewById(R.id.advert);

        // line_gift and line_setting are found here rather than in assignViews, and initViews
        // needs them too.
        banner_line = (LinearLayout) findViewById(R.id.banner_line);
        line_autod = (LinearLayout) findViewById(R.id.line_autod);
        line_setting = (LinearLayout) findViewById(R.id.line_setting);
        line_gift = (LinearLayout) findViewById(R.id.line_gift);
        line_yout = (LinearLayout) findViewById(R.id.line_yout);
        linear = (LinearLayout) findViewById(R.id.linear);
        ima_ad = (ImageView) findViewById(R.id.ima_ad);
        ic_next = (ImageView) findViewById(R.id.ic_next);
        recommend_ad = (TextView) findViewById(R.id.recommend_ad);
        promotion_layout = (RelativeLayout) findViewById(R.id.promotion_layout);
        rela_layout = (RelativeLayout) findViewById(R.id.rela_layout);
        initViews();

        //让图标避开状态栏
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimension, and in that case
        // ic_next keeps its layout. Otherwise a top margin equal to the status bar height pushes
        // the icon below the bar, since the window now draws under it.
        if (resourceId > 0) {
            int result = getResources().getDimensionPixelSize(resourceId);
            // The constructor that takes a plain ViewGroup.LayoutParams copies only width and
            // height, so the horizontal-centre rule has to be added again.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ic_next.getLayoutParams());
            params.setMargins(0, result, 0, 0);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            ic_next.setLayoutParams(params);
        }
        // The banner ad is placed inside the advert container.
        PromotionSDK.createBannerAd(this, advert, Mango.AD_BANNER_KEY_HIGH);

        layout = (FrameLayout) findViewById(R.id.nac_layout);

        int resourceId2 = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The nac_layout strip is given exactly the status bar's height so it covers the bar area
        // once it fades in.
        if (resourceId2 > 0) {
            int statusBarHeight = getResources().getDimensionPixelSize(resourceId2);
            if (statusBarHeight > 0) { //statusbarheight  need to be greate then zero, otherwise your fragment will be overlay by the system UI!
                ViewGroup.LayoutParams lp = layout.getLayoutParams();
                lp.height = statusBarHeight;
                layout.setLayoutParams(lp);
            }
        }


        fadingScrollView = (FadingScrollView) findViewById(R.id.nac_root);
        // The strip starts fully transparent; the scroll listener below raises its alpha.
        layout.setAlpha(0.0f);

        // A 100 dp fade distance in pixels; for example, at density 3.0 it is 300 px.
        final int h = dpToPx(100);

        // make sure the scroll change listener is not available in versions below KitKat
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            fadingScrollView.setScrollViewListener(new FadingScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(FadingScrollView scrollView, int x, int y, int oldx, int oldy) {
                    // Alpha is y / h only while 0 < y <= h; for example, y = 150 with h = 300
                    // gives 0.5. Past h the alpha is not updated, so it keeps the last value set.
                    if (y > 0 && y <= h) { //calculate the transparency, apply it and make sure it is visible
                        float scale = (float) y / h;
                        layout.setAlpha(scale);
                    }

                    // Within 30 px of the top the strip is hidden whatever its alpha.
                    if (y < 30) {// verify visibility, when on the top ...
                        layout.setVisibility(View.GONE);
                    } else {
                        layout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // Below KitKat there is no listener, so the strip stays hidden.
            layout.setVisibility(View.GONE);
        }

        CustomHeader customHeader = new CustomHeader(this);
        goRefreshlayout.setHeaderView(customHeader);
        goRefreshlayout.setOnRefreshListener(new RefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh acts as a camera shortcut. A delay of 0 still runs the block on
                // a later pass of this thread's looper, after onRefresh has returned. It then
                // closes the header and opens the camera with camera position 2.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        goRefreshlayout.finishRefresh();
                        Mango.setCamera_position(2);
                        checkCameraPermission();
                    }
                }, 0);
            }
        });
    }

    /**
     * Assigned in onCreate and read by the scroll listener set up there.
     */
    private FrameLayout layout;
    private FadingScrollView fadingScrollView;

    /**
     * Uses the system display density, not the activity's resources, and truncates; for example,
     * 100 dp at density 2.75 gives 275.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }


    /**
     * Sets the static AppConfig values that the gallery library reads, so it runs before any
     * gallery screen is opened. The "HIGHT" and plain banner and full-screen keys each receive the
     * same Mango key.
     */
    private void initGalleryConfig() {
        AppConfig.IS_CAMERA = true;//是否显示相机
        AppConfig.USE_ADOMBE = true;//是否显示adomobe
        AppConfig.BANNER_AD_HIGHT_KEY = Mango.AD_BANNER_KEY_HIGH;
        AppConfig.BANNER_AD_KEY = Mango.AD_BANNER_KEY_HIGH;
        AppConfig.FULL_AD_HIGHT_KEY = Mango.AD_FULL_KEY_HIGH;
        AppConfig.FULL_AD_KEY = Mango.AD_FULL_KEY_HIGH;
    }

    private boolean isShowOnFirstTime = false;

    /**
     * 初始化控件
     */
    private void assignViews() {
        fair_line = (LinearLayout) findViewById(R.id.fair_line);
        assemble = (LinearLayout) findViewById(R.id.assemble);
        album = (LinearLayout) findViewById(R.id.album);
        edit_line = (LinearLayout) findViewById(R.id.edit_line);

        facellft_rela = (RelativeLayout) findViewById(R.id.facellft_rela);
        sticker_rela = (RelativeLayout) findViewById(R.id.sticker_rela);
        filters_rela = (LinearLayout) findViewById(R.id.filters_rela);
        sumfge_rela = (RelativeLayout) findViewById(R.id.sumfge_rela);
        vignette_rela = (RelativeLayout) findViewById(R.id.vignette_rela);
        adjust_rela = (RelativeLayout) findViewById(R.id.adjust_rela);
        crop_rela = (RelativeLayout) findViewById(R.id.crop_rela);
        mian_rele = (RelativeLayout) findViewById(R.id.mian_rele);
        goRefreshlayout = (GoRefreshLayout) findViewById(R.id.goRefreshlayout);

        title = (TextView) findViewById(R.id.title);

        autod_img = (ImageView) findViewById(R.id.autod_img);


        // Span indices 0 to 6 are end-exclusive, so the first six characters of the title are bold
        // and the rest stays regular.
        SpannableString spanString = new SpannableString("BeautyCam");
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spanString.setSpan(span, 0, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Unlike the other views here, title is null-checked, so a layout without it still works.
        if (title != null) {
            title.setText(spanString);
        }
    }

    /**
     * 初始化按钮点击事件
     */
    private void initViews() {
        // Every view here must have been found earlier; unlike title, none of them is
        // null-checked.
        line_gift.setOnClickListener(this);
        fair_line.setOnClickListener(this);
        assemble.setOnClickListener(this);
        album.setOnClickListener(this);
        edit_line.setOnClickListener(this);
        facellft_rela.setOnClickListener(this);
        sticker_rela.setOnClickListener(this);
        filters_rela.setOnClickListener(this);
        sumfge_rela.setOnClickListener(this);
        vignette_rela.setOnClickListener(this);
        adjust_rela.setOnClickListener(this);
        crop_rela.setOnClickListener(this);
        autod_img.setOnClickListener(this);
        line_setting.setOnClickListener(this);
    }

    /**
     * Created together with the activity and handed to TuSdk.checkFilterManager in onCreate.
     */
    private FilterManager.FilterManagerDelegate mFilterManagerDelegate = new FilterManager.FilterManagerDelegate() {

        @Override
        public void onFilterManagerInited(FilterManager manager) {

            // A true result from showAlertIfNotSupportCamera ends the callback without any storage
            // request.
            if (MainActivity.this == null || CameraHelper.showAlertIfNotSupportCamera(MainActivity.this)) {
                return;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int writePermission = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int readPermission = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);

                // The request is made only when both read and write are denied; if just one of
                // them is missing, nothing is requested here. The answer arrives in
                // onRequestPermissionsResult under PERMISSION_REQUEST_CODE.
                if (writePermission != PackageManager.PERMISSION_GRANTED && readPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS_STORAGE, PERMISSION_REQUEST_CODE);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are routed; cancelled pickers fall straight through to super.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Single photo from openGallery: the URI goes to the editor, which reads the tool
                // position stored in Mango before the pick.
                case REQUEST_OPEN_GALLERY:
                    if (data != null) {
                        Uri galleryImageUri = data.getData();
                        openImageEditor(galleryImageUri);
                    }
                    break;
                // Collage pick from pickImageMultiFromGallery(4): the picker's own result intent
                // is reused, pointed at CCGGridActivity with its adapterData list put back, and
                // started for result 5.
                case 4:
                    if (data != null) {
                        data.setClass(this, CCGGridActivity.class);
                        ArrayList<Parcelable> adapterdata = data.getParcelableArrayListExtra("adapterData");
                        data.putParcelableArrayListExtra("adapterData", adapterdata);
                        startActivityForResult(data, 5);
                    }
                    break;
                // Result of the grid screen: its URI is turned into a file path for ShareActivity.
                // Request 9 from openAlbum has no case and ends in default.
                case 5://Squareback
                    Uri url = data.getData();
                    Intent i = new Intent(this, ShareActivity.class);
                    i.putExtra("file", getRealFilePath(this, url));
                    startActivity(i);
                    break;

                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri)
            return null;
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was read.
                cursor.close();
            }
        }
        return data;
    }

    /**
     * 打开编辑组件编辑所选图片
     *
     * @param uri
     */
    public void openImageEditor(Uri uri) {

        // A result with no error opens ShareActivity on the saved file path, or shows the
        // "another" toast when the SQL info or path is missing. A null result or an error does
        // nothing.
        TuSdkComponent.TuSdkComponentDelegate delegate = new TuSdkComponent.TuSdkComponentDelegate() {
            @Override
            public void onComponentFinished(TuSdkResult result, Error error, TuFragment lastFragment) {
                TLog.d("onEditMultipleComponentReaded: %s | %s", result, error);
                if (result != null && error == null) {
                    if (result != null) {
                        if (result.imageSqlInfo != null) {
                            if (result.imageSqlInfo.path != null) {
                                Intent i = new Intent(lastFragment.getActivity(), ShareActivity.class);
                                i.putExtra("file", result.imageSqlInfo.path);
                                startActivity(i);
                            } else {
                                Toast.makeText(lastFragment.getActivity(), R.string.another, Toast.LENGTH_LONG).show();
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

        // The component classes below replace the default skin, multi-edit and filter screens, and
        // they must be set before showComponent is called.
        TuEditMultipleComponent component = TuSdkGeeV1.editMultipleCommponent(this, delegate);

        // 替换美颜组件的UI
        component.componentOption().editSkinOption().setComponentClazz(TuEditSkinNewFragment.class);

        // 替换多功能编辑组件和滤镜组件的UI
        component.componentOption().editMultipleOption().setComponentClazz(MyTuEditMultipleFragment.class);
        component.componentOption().editFilterOption().setComponentClazz(MyEditFilterFragment.class);

        // A null URI, an unresolvable photo, a missing path, a failed decode or a failed rotation
        // each end here without opening the editor or showing any message.
        if (uri != null) {
            // 设置需要编辑的照片
            MediaItem item = CCGUtils.QueryPhoto(this, uri);
            if (item != null) {
                if (item.getFilePath() != null) {
                    // The path is stored in Mango before decoding, so it is set even when the
                    // decode fails.
                    Mango.setPath(item.getFilePath());
                    if (BitmapFactory.decodeFile(item.getFilePath()) != null) {
                        if (BitmapUtil.rotateBitmapByDegree(BitmapFactory.decodeFile(item.getFilePath()), BitmapUtil.getBitmapDegree(item.getFilePath())) != null) {
                            // The bitmap is decoded again and rotated by the EXIF degree from
                            // getBitmapDegree; the component closes itself when finished and
                            // reports through the delegate above.
                            component.setImage(BitmapUtil.rotateBitmapByDegree(BitmapFactory.decodeFile(item.getFilePath()), BitmapUtil.getBitmapDegree(item.getFilePath()))).setAutoDismissWhenCompleted(true).showComponent();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fair_line:
                // Each tool button records its position in Mango before the gallery opens. The
                // pick returns as REQUEST_OPEN_GALLERY and goes to openImageEditor.
                Mango.setPosition(1);
                openGallery();
                AdHelper.getInstance().showInterstitialAd();
                break;
            case R.id.edit_line:
                Mango.setPosition(0);
                openGallery();
                AdHelper.getInstance().showInterstitialAd();
                break;
            // The album button stores position 0 and opens the detail gallery for request 9, whose
            // result onActivityResult does not act on.
            case R.id.album:
                Mango.setPosition(0);
                openAlbum();
                AdHelper.getInstance().showInterstitialAd();
                break;
            case R.id.filters_rela:
                Mango.setPosition(5);
                openGallery();
                AdHelper.getInstance().showInterstitialAd();
                break;
            // The collage button sets no tool position; its result arrives as request 4.
            case R.id.assemble:
                pickImageMultiFromGallery(4);
                AdHelper.getInstance().showInterstitialAd();
                break;
            case R.id.facellft_rela:
                Mango.setPosition(3);
                openGallery();
                AdHelper.getInstance().showInterstitialAd();
                break;
            case R.id.sticker_rela:
                Mango.setPosition(4);
                openGallery();
                AdHelper.getInstance().showInterstitialAd();
                break;
            case R.id.crop_rela:
                Mango.setPosition(9);
                openGallery();
                AdHelper.getInstance().showInterstitialAd();
                break;
            case R.id.sumfge_rela:
                Mango.setPosition(6);
                openGallery();
                AdHelper.getInstance().showInterstitialAd();
                break;
            case R.id.vignette_rela:
                Mango.setPosition(7);
                openGallery();
                AdHelper.getInstance().showInterstitialAd();
                break;
            case R.id.adjust_rela:
                Mango.setPosition(8);
                openGallery();
                AdHelper.getInstance().showInterstitialAd();
                break;
            // Most buttons request an interstitial ad right after starting their screen, so the ad
            // appears over the screen that was just opened.
            case R.id.line_gift:
                startActivity(new Intent(this, GiftActivity.class));
                AdHelper.getInstance().showInterstitialAd();
                break;
            // The camera button sets camera position 1, the same value as the launch setting, and
            // unlike the other buttons it requests no interstitial ad.
            case R.id.autod_img:
                Mango.setCamera_position(1);
                checkCameraPermission();
                break;
            case R.id.line_setting:
                Intent intent = new Intent(this, SettingCameraActivity.class);
                startActivity(intent);
                AdHelper.getInstance().showInterstitialAd();
                break;
            default:

                break;
        }
    }

    /**
     * Below Android M the permission is granted at install, so the camera starts at once.
     * Otherwise a missing grant leads to a request, and StartCamera then runs from
     * onRequestPermissionsResult. The callers set Mango's camera position before calling this.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            } else {
                StartCamera();
            }
        } else {
            StartCamera();
        }
    }

    /**
     * A new CameraComponentFragment is created on each call and shown with this activity as its
     * host.
     */
    private void StartCamera() {
        CameraComponentFragment cc = new CameraComponentFragment();
        cc.showSample(this);
    }


    private void openAlbum() {
        // Request code 9 has no case in onActivityResult.
        Intent intent = CCGalleryDetailActivity.getDetailTimeIntent(MainActivity.this, 8, true, 0);
        startActivityForResult(intent, 9);
    }

    /**
     * The request code is chosen by the caller; the collage button passes 4, which
     * onActivityResult handles.
     */
    private void pickImageMultiFromGallery(int requestcode) {
        Intent intent = new Intent(MainActivity.this, GridPickActivity.class);
        startActivityForResult(intent, requestcode);
    }


    private void openGallery() {
        pickImageFromGallery(REQUEST_OPEN_GALLERY);
    }

    public void pickImageFromGallery(int requestCode) {
        Intent i = new Intent(this, CCGalleryPickActivity.class);
        i.setAction(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera branch reads this flag. An empty grantResults array, which Android
        // returns when the request is interrupted, leaves it true.
        boolean isAllGranted = true;
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // The loop stops at the first denied entry, so at most one dialog is shown per
                // result. When the rationale check is false after a denial, the user has chosen
                // not to be asked again, so the dialog offers the app settings screen instead of a
                // retry.
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permissions[i])) {
                            final CustomDialog dialog = new CustomDialog(MainActivity.this, R.style.MyCustomDialog, getString(R.string.dlg_cancel), getString(R.string.permission), new CustomDialogListener() {
                                @Override
                                public void OnClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.negativeButton:
                                            // Opens the system details page for this package,
                                            // where the permission can be switched on by hand.
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            break;
                                        // In the storage flow, declining closes the home screen.
                                        case R.id.positiveButton:
                                            finish();
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            // Flow 1 marks the storage flow, so the positive button closes
                            // the activity.
                            showDialog(1, getString(R.string.dlg_cancel), getString(R.string.permission));
                        }
                        break;
                    }
                }
                break;
            case REQUEST_PERMISSION_CAMERA:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(MainActivity.this, permissions[i])) {
                            // In the camera flow only the settings button is handled; any other
                            // button leaves the activity open.
                            final CustomDialog dialog = new CustomDialog(MainActivity.this, R.style.MyCustomDialog, getString(R.string.cancel), getString(R.string.permission_camera), new CustomDialogListener() {
                                @Override
                                public void OnClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.negativeButton:
                                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                            Uri uri = Uri.fromParts("package", getApplicationContext().getPackageName(), null);
                                            intent.setData(uri);
                                            startActivity(intent);
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                            dialog.show();
                        } else {
                            // Flow 2 marks the camera flow, so the positive button only
                            // dismisses.
                            showDialog(2, getString(R.string.cancel), getString(R.string.permission_camera));
                        }
                        break;
                    }
                }
                // The camera opens only when no entry was denied.
                if (isAllGranted) {
                    StartCamera();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The negative button asks again: storage when both read and write are missing, otherwise
     * camera if that is missing. The positive button finishes the activity only when flow is 1.
     */
    private void showDialog(final int flow, String tit, String content) {
        final CustomDialog dialog = new CustomDialog(MainActivity.this, R.style.MyCustomDialog, tit, content, new CustomDialogListener() {
            @Override
            public void OnClick(View view) {
                switch (view.getId()) {
                    case R.id.negativeButton:
                        // The permissions are read when the button is clicked, not when the dialog
                        // was built, so grants made in the meantime are taken into account.
                        // Storage has priority: if both read and write are missing it is asked for
                        // again, and camera only otherwise.
                        int hascamera = ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.CAMERA);
                        int hasstorage = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        int hasreadStorage = ActivityCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                        if (hasreadStorage != PackageManager.PERMISSION_GRANTED && hasstorage != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS_STORAGE, PERMISSION_REQUEST_CODE);
                        } else {
                            if (hascamera != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
                            }
                        }
                        break;
                    case R.id.positiveButton:
                        if (flow == 1) {
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        dialog.show();
    }

    /**
     * Runs after onCreate has found the views, so the promotion icon animation can start here if
     * the layout contains all three views; invalidateOptionsMenu rebuilds the menu with the new
     * list.
     */
    @Override
    public void onAppInfoLoaded(ArrayList<GiftEntity> result) {
        PromotionSDK.InitAppInfoList(result);
        invalidateOptionsMenu();//更新APP列表
        if (promotion_layout!=null&&ima_ad!=null&&recommend_ad!=null) {
            PromotionSDK.startPlayIconInfo(this, promotion_layout, ima_ad, recommend_ad);        //开始播放推广Icon动画
        }
    }

    @Override
    public void onDestroy() {
        // Promotion teardown runs before super.onDestroy, while the activity is still alive.
        PromotionSDK.onDes();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume is paired with the onPause call below for session tracking. After
        // the exit ad has been shown, PromotionSDK.exitWithProgress runs on each resume.
        MobclickAgent.onResume(this);
        if (PromotionSDK.isExitAdShowed()) {
            //更新退出推广列表
            PromotionSDK.exitWithProgress(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back never finishes the activity directly; leaving
        // goes through PromotionSDK.exitWithRate.
        if (MainActivity.this == null) {
            return;
        } else {
            //单击退出程序，带有退出动画
            PromotionSDK.exitWithRate(MainActivity.this);
        }
    }

    @Override
    public void onCreateSupportNavigateUpTaskStack(@NonNull TaskStackBuilder builder) {
        // Only defers to the default up-navigation stack.
        super.onCreateSupportNavigateUpTaskStack(builder);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Only defers to the default post-create handling.
        super.onPostCreate(savedInstanceState);

    }

}
