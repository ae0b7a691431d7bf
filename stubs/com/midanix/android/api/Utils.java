// Stand-in for the maker's helper library: finds and starts installed apps through the PackageManager.
package com.midanix.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class Utils {
    public static final String EXTRA_THEME_ID = "theme_id";

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void startApplicationWithPackageName(Context context, String packageName, boolean newTask, String themeId) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return;
        }
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_THEME_ID, themeId);
        context.startActivity(intent);
    }
}
