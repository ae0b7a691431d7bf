// Stand-in for the analytics SDK's platform setting.
package com.common.android.analyticscenter.utils;

public class AppPlateform {

    public static void setPlateform(int platform) {
    }
}
