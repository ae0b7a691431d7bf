// Stand-in for the ad SDK: it has no ads, so no ad is ever shown.
package com.common.android.ads;

import android.content.Context;

public class AdsManager {
    private static final AdsManager INSTANCE = new AdsManager();

    public static AdsManager getInstance(Context context) {
        return INSTANCE;
    }

    public void setup(int appId, boolean debugMode) {
    }

    public boolean showAd(int adType) {
        return false;
    }
}
