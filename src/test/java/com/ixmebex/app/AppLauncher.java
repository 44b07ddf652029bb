/*
 * Runs the app once from start to finish against a stub API server and prints what happened
 * instead of asserting it. It starts MainActivity with optional deep-link extras, lets the
 * two-second timer run and polls for the config service. It then prints the web view, the
 * container, the permission request, the saved splash values and the service, runs that service to
 * fetch the banner, and starts a second activity to show whether the banner is picked up.
 */
package com.ixmebex.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixmebex.app.activity.MainActivity;
import com.ixmebex.app.ormlite.DataKey;
import com.ixmebex.app.ormlite.store.PreferenceStore;
import com.ixmebex.stub.StubApiServer;
import com.ixmebex.utils.StorageDirs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * The start: `mvn -q test -Dtest=AppLauncher [-Dtype=news|match -Did=N]`. Robolectric is the host:
 * this starts the stub API server, the app and its screen as the manifest names them, and prints
 * what they did.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        StubApiServer server = new StubApiServer(0, new File("stubs/banner.jpg"));
        // Set before the activity is built, because the app reads this property as its API base.
        System.setProperty("api.base.url", server.getBaseUrl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (System.getProperty("type") != null) {
            // Without -Dtype no extras are added; with it, id is always put, as a null string when
            // -Did is missing.
            intent.putExtra("type", System.getProperty("type")).putExtra("id", System.getProperty("id"));
        }

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Runs the main looper's tasks due within two seconds, which lets the delayed portal load
        // and container reveal happen.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent service = null;
        // Polls at most 100 times, 50 ms apart (about five seconds), for the service start, idling
        // the main looper each round so posted work can run.
        for (int i = 0; i < 100 && service == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        System.out.println("web view loaded: " + shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
        System.out.println("container shows: " + (activity.findViewById(R.id.container).getVisibility() == View.VISIBLE));
        System.out.println("permissions asked: " + (asked == null ? "none"
                : Arrays.toString(asked.requestedPermissions) + " with request code " + asked.requestCode));
        System.out.println("splash url saved: " + PreferenceStore.getInstance().find(DataKey.APP_CONFIG_URL));
        System.out.println("splash md5 saved: " + PreferenceStore.getInstance().find(DataKey.APP_CONFIG_MD5));
        System.out.println("service started: " + (service == null ? "none" : service.getComponent().getClassName()));

        // The banner is downloaded only when the service was started; runConfigService creates it
        // and waits for its worker thread.
        if (service != null) {
            RemoteConfigTest.runConfigService();
        }
        File banner = StorageDirs.getBannerFile();
        System.out.println("banner file: " + banner + (banner.exists() ? ", " + banner.length() + " bytes" : ", not written"));

        // A fresh activity reads the banner file written above, so a non-null drawable shows that
        // the download reached the next start.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("next start shows the downloaded banner: "
                + (((ImageView) activity.findViewById(R.id.banner)).getDrawable() != null));
        server.stop();
    }
}
