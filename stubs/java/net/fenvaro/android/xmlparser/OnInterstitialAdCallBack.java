// Stand-in for the promotion SDK's full-screen ad callback (never called: no ad is loaded).
package net.fenvaro.android.xmlparser;

import com.google.android.gms.ads.InterstitialAd;

public abstract class OnInterstitialAdCallBack {
    public abstract void getInterstitialAd(InterstitialAd ad);

    public void onAdClosed() {}
}
