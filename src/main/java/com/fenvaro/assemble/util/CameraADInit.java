/*
 * Loads one interstitial ad through PromotionSDK and shows it on every fourth call to showAD. All
 * state lives in static fields. init must supply the context before initAD builds the ad. showAD
 * does nothing until the ad callback has stored the ad and it reports loaded.
 */
package com.fenvaro.assemble.util;

import android.content.Context;

import com.fenvaro.assemble.Mango;
import com.fenvaro.assemble.ctrls.ADFullistener;
import com.google.android.gms.ads.InterstitialAd;

import net.fenvaro.android.xmlparser.OnInterstitialAdCallBack;
import net.fenvaro.android.xmlparser.PromotionSDK;

import picture.image.photo.gallery.folder.utils.SPUtil;

public class CameraADInit {

    public static Context mContext;
    public static InterstitialAd mainAD;
    /**
     * Counts every showAD call, including calls made while no ad is ready, so only calls 0, 4, 8
     * and so on can show the ad.
     */
    public static int position = 0;

    public static void init(Context context) {
        mContext = context;
    }



    public static void initAD(final ADFullistener listener) {
        loadHighInterstitial(listener);
    }



    private static void loadHighInterstitial(final ADFullistener listener) {
        PromotionSDK.createInterstitialAd(mContext, Mango.AD_FULL_KEY_HIGH, "B614AF0FEDB5DB5042D78D48FC398B93", true, new OnInterstitialAdCallBack() {
            @Override
            public void getInterstitialAd(InterstitialAd interstitialAd) {
                mainAD = interstitialAd;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Exitwithprogress tells the caller that the ad was dismissed; a null listener
                // just skips this.
                if (listener != null)
                    listener.Exitwithprogress();
            }
        });
    }

    public static void showAD(){
        if (mainAD != null && mainAD.isLoaded()) {
            // 每四次调用显示一次全屏广告
            if (position % 4 == 0) {
                SPUtil.putBoolean(mContext, "FULL_AD_SHOWN", true);
                mainAD.show();
            }
        }
        position++;
    }
}
