/*
 * Checks MainActivity. At start the banner shows while the container holding the web view stays
 * hidden; after the two-second delay the container shows and the web view loads the portal or a
 * deep-linked page. It also covers the storage permission request, the two-press back exit and the
 * forwarding of pause, resume and destroy to the web view. The status bar view's size and colour
 * are checked too, as is the resolving of Firebase push intents to the app's messaging service.
 * Each test gets a new stub server with no banner.
 */
package com.ixmebex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.ixmebex.app.activity.MainActivity;
import com.ixmebex.app.service.MyFirebaseMessagingService;
import com.ixmebex.app.view.StatusBarView;
import com.ixmebex.utils.ScreenUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefix of every page URL the web view is expected to load.
     */
    private static final String PORTAL = "https://www.sports-portal.example/";

    @Before
    public void setUp() throws Exception {
        // A null banner makes the stub answer without a splash, so no banner download is set up
        // for these tests.
        StubApi.serve(null);
    }

    /**
     * setup() runs create, start, postCreate, resume and visible, so the activity is on screen but
     * its delayed tasks have not run yet.
     */
    private static ActivityController<MainActivity> start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static ShadowWebView webView(MainActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.web_view));
    }

    /**
     * Advances the main looper clock by two seconds, running every task due by then, and returns
     * the last URL the web view was asked to load, or null.
     */
    private static String loadedAfterTwoSeconds(MainActivity activity) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return webView(activity).getLastLoadedUrl();
    }

    private static Intent deepLink(String type, String id) {
        return new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("type", type).putExtra("id", id);
    }

    @Test
    public void startOpensTheBannerAndTheHiddenWebView() {
        MainActivity activity = start(null).get();

        // MyApplication's static instance must be the very application Robolectric created from
        // the manifest.
        assertTrue(MyApplication.getInstance() == RuntimeEnvironment.getApplication());
        assertTrue(activity.findViewById(R.id.banner).isShown());
        assertEquals(View.GONE, activity.findViewById(R.id.container).getVisibility());
        assertTrue(activity.findViewById(R.id.web_view) instanceof WebView);
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // Exactly these two flags and no others are expected: content is laid out under the status
        // bar while the bar stays visible.
        assertEquals(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE, flags);
    }

    @Test
    public void twoSecondsAfterStartTheContainerShowsThePortal() {
        MainActivity activity = start(null).get();
        // Nothing is loaded at 1.9 s; the next call adds two more seconds, 3.9 s in all.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertNull(webView(activity).getLastLoadedUrl());

        String url = loadedAfterTwoSeconds(activity);

        // Only the prefix is compared, since the ts value is not fixed.
        assertTrue(url, url.startsWith(PORTAL + "?ts="));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).getVisibility());
    }

    @Test
    public void deepLinksLoadTheirPage() {
        // Type news with id 42 maps to news_details?news_id=42, and type match with id 7 maps to
        // detail?match_id=7, both with #sharepage.
        ActivityController<MainActivity> controller = start(deepLink("news", "42"));
        MainActivity activity = controller.get();
        assertEquals(PORTAL + "news_details?news_id=42#sharepage", loadedAfterTwoSeconds(activity));

        // newIntent delivers a second deep link to the running activity, and its page loads after
        // another two seconds.
        controller.newIntent(deepLink("match", "7"));
        assertEquals(PORTAL + "detail?match_id=7#sharepage", loadedAfterTwoSeconds(activity));

        // An unknown type such as video leaves the last loaded URL at the match page.
        controller.newIntent(deepLink("video", "9"));
        assertEquals(PORTAL + "detail?match_id=7#sharepage", loadedAfterTwoSeconds(activity));
    }

    @Test
    public void storagePermissionsAreAskedForOnlyWhenNotGranted() {
        // On a fresh start with neither permission granted, both are asked for in this order with
        // request code 100.
        ShadowActivity.PermissionsRequest request = shadowOf(start(null).get()).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);

        // Once both are granted, a new activity asks for nothing at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(start(null).get()).getLastRequestedPermission());
    }

    @Test
    public void backWalksWebHistoryThenNeedsASecondPressWithinFiveSeconds() {
        MainActivity activity = start(null).get();
        // The shadow decides what canGoBack reports, so both branches of back can be driven.
        webView(activity).setCanGoBack(true);
        // With history, back calls goBack once and shows no toast.
        activity.onBackPressed();
        assertEquals(1, webView(activity).getGoBackInvocations());
        assertEquals(0, ShadowToast.shownToastCount());

        webView(activity).setCanGoBack(false);
        // Without history, the first press only shows the to_exit toast; the second press, with no
        // clock advance in between, finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseAndResumeReachTheWebView() {
        ActivityController<MainActivity> controller = start(null);
        // The activity must forward onPause and onResume to its WebView.
        controller.pause();
        assertTrue(webView(controller.get()).wasOnPauseCalled());
        controller.resume();
        assertTrue(webView(controller.get()).wasOnResumeCalled());
    }

    @Test
    public void destroyBeforeTwoSecondsLoadsNoPage() {
        ActivityController<MainActivity> controller = start(null);
        ShadowWebView webView = webView(controller.get());
        // Destroying before the delay runs must cancel it: after three more seconds nothing has
        // loaded and the container is still hidden.
        controller.pause().stop().destroy();

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(webView.wasDestroyCalled());
        assertNull(webView.getLastLoadedUrl());
        assertEquals(View.GONE, controller.get().findViewById(R.id.container).getVisibility());
    }

    @Test
    public void statusBarViewSpansTheScreenAtStatusBarHeightInItsColour() {
        MainActivity activity = start(null).get();
        // The first child of the container is expected to be the StatusBarView.
        View statusBar = ((ViewGroup) activity.findViewById(R.id.container)).getChildAt(0);
        // measure(0, 0) passes UNSPECIFIED specs for both sides, so the sizes checked come from
        // the view's own onMeasure.
        statusBar.measure(0, 0);

        assertTrue(statusBar instanceof StatusBarView);
        assertEquals(ScreenUtils.getScreenWidth(activity), statusBar.getMeasuredWidth());
        int height = ScreenUtils.getStatusBarHeight(activity);
        // The height must be positive, so two zeros cannot pass the equality below.
        assertTrue(height > 0);
        assertEquals(height, statusBar.getMeasuredHeight());
        // The background must be a ColorDrawable; any other drawable type makes the cast throw.
        assertEquals(activity.getResources().getColor(R.color.statusBarColor),
                ((ColorDrawable) statusBar.getBackground()).getColor());
    }

    @Test
    public void pushMessagesReachTheAppsMessagingService() {
        // Resolves the Firebase messaging action within the app's package through the manifest, so
        // exactly one service must declare it.
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentServices(intent, 0);

        assertEquals(1, services.size());
        assertEquals(MyFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);
        // onNewToken is called only to show that it returns without throwing.
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onNewToken("token");
    }
}
