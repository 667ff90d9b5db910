// Stand-in for the promotion and ad SDK's entry point: no ads, no server, so the app list is always empty.
package net.fenvaro.android.xmlparser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import java.util.ArrayList;

public class PromotionSDK {
    static LoadAppInfoListener listener;
    static ArrayList<GiftEntity> apps = new ArrayList<>();

    public static void init(Context c, LoadAppInfoListener l, String listPath) {
        listener = l;
    }

    public static void startAppInfoLoadTask(Context c) {
        final LoadAppInfoListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                l.onAppInfoLoaded(new ArrayList<GiftEntity>());
            }
        });
    }

    public static void InitAppInfoList(ArrayList<GiftEntity> list) {
        apps = list;
    }

    public static boolean isInstallGooglePlay(Context c) {
        try {
            c.getPackageManager().getPackageInfo("com.android.vending", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void goToRate(Activity a) {
        try {
            a.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + a.getPackageName())));
        } catch (ActivityNotFoundException e) {
        }
    }

    public static void exitWithRate(Activity a) {
        a.finish();
    }

    public static boolean isExitAdShowed() {
        return false;
    }

    public static void onDes() {
        listener = null;
    }

    public static void exitWithProgress(Activity a) {}

    public static void createStartDialog(Activity a) {}

    public static void createBannerAd(Activity a, LinearLayout container, String adId) {}

    public static void startPlayIconInfo(Activity a, RelativeLayout layout, ImageView icon, TextView label) {}

    public static void onResume(Activity a) {}

    public static void createInterstitialAd(Context c, String adId, String testDevice, boolean high, OnInterstitialAdCallBack cb) {}

    public static void showPromotionRemoveAdsDialog(Activity a, RewardedVideoAd ad, String adId, OnRewardVideoCallBack cb) {}
}
