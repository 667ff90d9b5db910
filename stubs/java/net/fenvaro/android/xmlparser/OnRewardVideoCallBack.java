// Stand-in for the promotion SDK's rewarded video callback (never called: no reward is granted).
package net.fenvaro.android.xmlparser;

public interface OnRewardVideoCallBack {
    void onSuccessRemoveVideo();
}
