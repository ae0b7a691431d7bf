// Stand-in for the ad and analytics SDK's base activity.
package com.common.android;

import android.app.Activity;

public abstract class LaunchActivity extends Activity {

    public abstract int getPlatformCode();

    public abstract boolean getDebugMode();

    public abstract boolean enableEvent();

    protected void setupNativeEnvironment() {
    }
}
