// Stand-in for the promotion SDK's ad helper: shows no ad.
package net.fenvaro.android.xmlparser.ads;

public class AdHelper {
    private static final AdHelper INSTANCE = new AdHelper();

    public static AdHelper getInstance() {
        return INSTANCE;
    }

    public void showInterstitialAd() {}
}
