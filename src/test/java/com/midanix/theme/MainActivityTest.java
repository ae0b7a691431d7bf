/*
 * Robolectric tests for MainActivity that prepare shadow services first (package manager entries,
 * metadata, active network), then drive the activity through its controller, button clicks, looper
 * time and pause/resume. Results are checked on view state and on the intents the activity
 * started. JUnit builds a new instance for every test method, so each test gets a fresh
 * controller, activity and package manager. Tests that never call setup() call methods on an
 * activity that has not gone through onCreate.
 */
package com.midanix.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.midanix.android.api.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowResolveInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORE_PAGE = "details?id=girly.keyboard.by.ticktock";
    /**
     * buildActivity only constructs the activity. Lifecycle callbacks run only when a test calls
     * setup(), pause() or resume().
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
    private final MainActivity activity = controller.get();
    /**
     * This is the shadow of the activity's own package manager, so packages or filters added
     * before setup() are seen while the activity is created.
     */
    private final ShadowPackageManager packageManager = shadowOf(activity.getPackageManager());

    private Button button() {
        return activity.findViewById(R.id.installOrApply);
    }

    @Test
    public void launchScreenEnablesTheButtonAfterThreeSeconds() {
        controller.setup();
        ProgressBar progressBar = activity.findViewById(R.id.progress_bar);
        int tint = activity.getResources().getColor(R.color.color_progress_bar);
        // The tint is read from the drawable's current frame and must be color_progress_bar with
        // SRC_IN mode.
        assertEquals(new PorterDuffColorFilter(tint, PorterDuff.Mode.SRC_IN), progressBar.getIndeterminateDrawable().getCurrent().getColorFilter());
        assertFalse(button().isEnabled());
        assertEquals(R.drawable.btn_install_disable, shadowOf(button().getBackground()).getCreatedFromResId());

        // Advancing the main looper clock by three seconds runs the delayed tasks posted during
        // setup, so the enable step must be scheduled within that time.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, progressBar.getVisibility());
        assertTrue(button().isEnabled());
        assertEquals(R.drawable.btn_install, shadowOf(button().getBackground()).getCreatedFromResId());
    }

    @Test
    public void debugModeFollowsTheManifestAndDisablesEvents() {
        assertFalse(activity.getDebugMode());
        assertTrue(activity.enableEvent());

        // The metadata is changed after the activity was built and is still seen, so getDebugMode
        // reads the manifest metadata on every call rather than once.
        packageManager.getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.putBoolean("DebugMode", true);
        assertTrue(activity.getDebugMode());
        assertFalse(activity.enableEvent());
    }

    @Test
    public void networkIsAvailableOnlyWithAnActiveNetwork() {
        assertTrue(activity.isNetworkAvailable());
        // Robolectric starts with a connected active network, and clearing it simulates being
        // offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertFalse(activity.isNetworkAvailable());
    }

    @Test
    public void installOpensTheStoreOrElseItsWebPage() {
        controller.setup();
        // No launcher app is registered here, so the button offers to install.
        assertEquals("Install", button().getText().toString());
        button().performClick();
        // checkActivities is off by default, so the market intent is recorded even though nothing
        // handles it.
        assertEquals(Uri.parse("market://" + STORE_PAGE), shadowOf(activity).getNextStartedActivity().getData());

        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/" + STORE_PAGE));
        packageManager.addResolveInfoForIntent(web, ShadowResolveInfo.newResolveInfo("Browser", "browser", "browser.Browser"));
        // From here on, startActivity throws when no activity resolves the intent, so the market
        // link fails. The test expects a fallback to the web URL, which the browser added above
        // resolves.
        shadowOf(activity.getApplication()).checkActivities(true);
        button().performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void applyStartsTheMainAppWithTheThemeIdOnceAfterAPendingAd() {
        ComponentName launcher = new ComponentName("girly.keyboard.by.ticktock", "girly.keyboard.by.ticktock.Launcher");
        // A registered activity makes the package look installed, and the MAIN/LAUNCHER filter
        // gives it a launch intent. Both must exist before setup() so the button reads Apply.
        packageManager.addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        packageManager.addIntentFilterForActivity(launcher, filter);
        controller.setup();
        assertEquals("Apply", button().getText().toString());

        button().performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(launcher, started.getComponent());
        assertEquals(activity.getString(R.string.id), started.getStringExtra(Utils.EXTRA_THEME_ID));
        assertFalse(activity.isClickAds);

        // With the ad flag set, the click starts nothing right away, and the launch is expected on
        // the next resume.
        activity.isClickAds = true;
        button().performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        controller.pause().resume();
        assertEquals(launcher, shadowOf(activity).getNextStartedActivity().getComponent());
        // A second pause/resume starts nothing, so the deferred launch happens only once.
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
