/*
 * Launch screen that either opens the main app with this theme or sends the user to its store
 * page. onCreate builds the views, sets the button's label and click action from whether the main
 * app is installed, and starts ads and analytics. It then keeps the button disabled for three
 * seconds. The isClickAds flag links applyThemeInMainApp to the next onResume: when an
 * interstitial is shown, the main app launches only after the user returns from the ad.
 */
package com.midanix.theme;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.common.android.LaunchActivity;
import com.common.android.ads.AdType;
import com.common.android.ads.AdsManager;
import com.common.android.analyticscenter.AnalyticsCenter;
import com.common.android.analyticscenter.utils.AppPlateform;
import com.common.android.utils.NetworkUtil;
import com.midanix.android.api.Utils;

public class MainActivity extends LaunchActivity {


    /**
     * Package name used for the install check, for launching the main app, and in both store
     * links.
     */
    private static final String MAIN_APP_PACKAGE = "girly.keyboard.by.ticktock";
    /**
     * Set while an interstitial shown from apply is pending; checkStatus consumes it on the next
     * resume and clears it.
     */
    boolean isClickAds;


    Button mInstallBtn;
    Context mContext;
    ProgressBar mProgressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        mInstallBtn = findViewById(R.id.installOrApply);
        mProgressBar = findViewById(R.id.progress_bar);
        // SRC_IN tints only the drawn pixels of the spinner, so its shape keeps its form and takes
        // the colour resource.
        mProgressBar.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.color_progress_bar), PorterDuff.Mode.SRC_IN);
        setBtn();
        NetworkUtil.getInstance().setAllowedToCheckNetwork(false);
        initSDK();
        mInstallBtn.setEnabled(false);
        mInstallBtn.setBackgroundResource(R.drawable.btn_install_disable);
        // Keep the button disabled for a short while after startup
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper after 3000 ms, so the view changes happen on the UI
                // thread; it hides the spinner and restores the enabled background with the
                // enabled state.
                mProgressBar.setVisibility(View.GONE);
                mInstallBtn.setBackgroundResource(R.drawable.btn_install);
                mInstallBtn.setEnabled(true);
            }
        }, 3000);

    }

    private void initSDK() {
        AppPlateform.setPlateform(1);
        initAds();
        initAnalytics();
        setupNativeEnvironment();
    }

    private void initAds() {
        AdsManager.getInstance(this).setup(21, getDebugMode());
    }

    private void initAnalytics() {
        AnalyticsCenter.getInstace().setDebugMode(getDebugMode());
        AnalyticsCenter.getInstace().setPlateform(getPlatformCode());
        AnalyticsCenter.getInstace().startSession(this, 69);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning from an interstitial lands here, so this is where a pending launch of the main
        // app happens.
        checkStatus();
        AdsManager.getInstance(this).showAd(AdType.AdTypeBannerAds.getValue());
    }

    @Override
    public int getPlatformCode() {
        return 32;
    }

    @Override
    public boolean getDebugMode() {
        ApplicationInfo ai;
        try {
            ai = getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);

            // Reads the "DebugMode" entry from the application's manifest meta-data; a missing key
            // gives the Bundle default of false.
            return ai.metaData.getBoolean("DebugMode");

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached only when the package manager cannot find this app's own package.
        return false;

    }

    @Override
    public boolean enableEvent() {
        // Analytics events are on only in non-debug builds.
        return !getDebugMode();
    }


    /**
     * Runs once from onCreate, so the label and action reflect whether the main app was installed
     * when the activity was created.
     */
    void setBtn() {
        if (Utils.isAppInstalled(mContext, MAIN_APP_PACKAGE)) {
            mInstallBtn.setText(R.string.apply);
            mInstallBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyThemeInMainApp();
                }
            });
        } else {
            mInstallBtn.setText(R.string.install);
            mInstallBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    installMainApp();
                }
            });
        }
    }

    // Launches the main app once the user comes back from the interstitial ad
    void checkStatus() {

        if (isClickAds) {
            Utils.startApplicationWithPackageName(mContext, MAIN_APP_PACKAGE, true, getString(R.string.id));
            isClickAds = false;
        }

    }

    void applyThemeInMainApp() {
        try {
            // Skips a second interstitial while one is already pending.
            if (!isClickAds) {
                boolean isAdShown = AdsManager.getInstance(this).showAd(AdType.AdTypeInterstitialAds.getValue());
                // Set before the result is checked, so the resume after a shown ad launches the
                // main app.
                isClickAds = true;
                // With no ad shown, the app launches at once and the flag is cleared so the next
                // onResume does not launch it again.
                if (!isAdShown) {
                    Utils.startApplicationWithPackageName(mContext, MAIN_APP_PACKAGE, true, getString(R.string.id));
                    isClickAds = false;
                }
            }
        } catch (Exception e) {
            // On any failure, this still launches the main app if the flag was already set.
            checkStatus();
        }

    }

    void installMainApp() {
        try {
            // The market scheme opens an installed store app; with no handler,
            // ActivityNotFoundException falls through to the web address below.
            Uri uri = Uri.parse("market://details?id=" + MAIN_APP_PACKAGE);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + MAIN_APP_PACKAGE);
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(goToMarket);
        }
    }

    /**
     * False when there is no active network; otherwise the active network's own availability.
     */
    public boolean isNetworkAvailable() {
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null)
            return networkInfo.isAvailable();
        else
            return false;
    }
}
