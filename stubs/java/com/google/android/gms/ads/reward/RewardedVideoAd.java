// Stand-in for the ad service's rewarded video ad: never loaded.
package com.google.android.gms.ads.reward;

import android.content.Context;

public interface RewardedVideoAd {
    void resume(Context c);

    void pause(Context c);

    void destroy(Context c);
}
