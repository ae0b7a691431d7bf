// Stand-in for the ad SDK's ad kinds.
package com.common.android.ads;

public enum AdType {
    AdTypeBannerAds, AdTypeInterstitialAds;

    public int getValue() {
        return ordinal();
    }
}
