// Stand-in for the promotion SDK's app-list callback.
package net.fenvaro.android.xmlparser;

import java.util.ArrayList;

public interface LoadAppInfoListener {
    void onAppInfoLoaded(ArrayList<GiftEntity> result);
}
