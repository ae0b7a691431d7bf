// Stand-in for the analytics SDK: it records nothing.
package com.common.android.analyticscenter;

import android.content.Context;

public class AnalyticsCenter {
    private static final AnalyticsCenter INSTANCE = new AnalyticsCenter();

    public static AnalyticsCenter getInstace() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void setPlateform(int platform) {
    }

    public void startSession(Context context, int appId) {
    }
}
