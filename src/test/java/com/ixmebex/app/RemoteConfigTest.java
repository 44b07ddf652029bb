/*
 * Tests the remote config flow against StubApi. Starting MainActivity fetches app_config, saves
 * the splash url and md5 in PreferenceStore and starts AppConfigService. The service downloads the
 * banner into the StorageDirs banner file when that file does not match the saved md5, and the
 * next start shows it. It also checks that a config without splash keeps the saved values, that a
 * 404 or unreachable server saves and starts nothing, and that a failed download leaves the old
 * file.
 */
package com.ixmebex.app;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.ixmebex.app.activity.MainActivity;
import com.ixmebex.app.ormlite.DataKey;
import com.ixmebex.app.ormlite.store.PreferenceStore;
import com.ixmebex.app.service.AppConfigService;
import com.ixmebex.network.HttpClientProvider;
import com.ixmebex.utils.Downloader;
import com.ixmebex.utils.StorageDirs;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import okhttp3.ConnectionPool;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * The file StubApi serves; SERVED_MD5 is the md5 the stub config reports for it, as the first
     * test asserts.
     */
    private static final File SERVED = new File("stubs/banner.jpg");
    private static final String SERVED_MD5 = "b024ae2f72a98f63e7c99be090f04807";
    /**
     * Bytes unlike the served file, written over the banner to force a download; OLD_MD5 is saved
     * as the splash md5 where the test expects this content to be kept.
     */
    private static final byte[] OLD = "old banner".getBytes(StandardCharsets.UTF_8);
    private static final String OLD_MD5 = "c40d9844672e89a7b1843897d2def159";

    private PreferenceStore store;

    @Before
    public void setUp() throws Exception {
        StubApi.serve(SERVED);
        RuntimeEnvironment.getApplication();
        store = PreferenceStore.getInstance();
        // Both splash keys are cleared so each test starts with none saved, which the null check
        // in the 404 test relies on.
        store.clear(DataKey.APP_CONFIG_URL);
        store.clear(DataKey.APP_CONFIG_MD5);
    }

    @After
    public void tearDown() {
        StubApi.stop();
    }

    private static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent startedService() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    private static String servedUrl() {
        // A base ending in /api/ becomes the same host's /banner.jpg, the path where the stub
        // serves the banner.
        return System.getProperty("api.base.url").replace("/api/", "/banner.jpg");
    }

    /**
     * Runs the service as the system would and waits for the thread that it starts.
     */
    static void runConfigService() throws InterruptedException {
        // create() runs only onCreate; the work runs on a thread whose class name starts with the
        // service's class name, such as an inner or anonymous class, so joining every such thread
        // waits for the download.
        Robolectric.buildService(AppConfigService.class).create();
        // getAllStackTraces lists only live threads, so a thread that has already ended is simply
        // not joined.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getClass().getName().startsWith(AppConfigService.class.getName())) {
                thread.join();
            }
        }
    }

    @Test
    public void startSavesTheSplashAndTheServiceDownloadsTheBannerForTheNextStart() throws Exception {
        MainActivity first = start();

        // The first start has no banner file yet, so the image has no drawable.
        assertNull(((ImageView) first.findViewById(R.id.banner)).getDrawable());
        assertEquals(servedUrl(), store.find(DataKey.APP_CONFIG_URL));
        assertEquals(SERVED_MD5, store.find(DataKey.APP_CONFIG_MD5));
        // Robolectric only records the service start, so the test runs the service itself next.
        assertEquals(AppConfigService.class.getName(), startedService().getComponent().getClassName());

        runConfigService();
        assertArrayEquals(Files.readAllBytes(SERVED.toPath()), Files.readAllBytes(StorageDirs.getBannerFile().toPath()));
        assertNotNull(((ImageView) start().findViewById(R.id.banner)).getDrawable());
    }

    @Test
    public void serviceDownloadsOnlyWhenTheFileDiffersFromTheSavedMd5() throws Exception {
        start();
        File banner = StorageDirs.getBannerFile();
        // A file whose content differs from the saved md5 is replaced by the served bytes.
        Files.write(banner.toPath(), OLD);
        runConfigService();
        assertArrayEquals(Files.readAllBytes(SERVED.toPath()), Files.readAllBytes(banner.toPath()));

        Files.write(banner.toPath(), OLD);
        // With the saved md5 set to OLD_MD5, the service must leave the OLD content in place.
        store.save(DataKey.APP_CONFIG_MD5, OLD_MD5);
        runConfigService();
        assertArrayEquals(OLD, Files.readAllBytes(banner.toPath()));
    }

    @Test
    public void configWithoutSplashKeepsTheSavedValuesAndStillStartsTheService() throws Exception {
        // Replaces the setUp server with one that answers without a splash.
        StubApi.serve(null);
        store.save(DataKey.APP_CONFIG_URL, "https://cdn.example/banner.jpg");
        store.save(DataKey.APP_CONFIG_MD5, OLD_MD5);

        start();

        assertEquals("https://cdn.example/banner.jpg", store.find(DataKey.APP_CONFIG_URL));
        assertEquals(OLD_MD5, store.find(DataKey.APP_CONFIG_MD5));
        assertNotNull(startedService());
    }

    @Test
    public void notFoundOrStoppedServerSavesNothingAndStartsNothing() throws Exception {
        StubApi.stop();
        int port = URI.create(System.getProperty("api.base.url")).getPort();
        // A bare HttpServer with no handlers answers every request with 404; it must use the same
        // port, since the app keeps its first base URL.
        HttpServer notFound = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        notFound.start();
        try {
            start();
        } finally {
            notFound.stop(0);
        }
        // The second start finds nothing listening on the port, which covers the
        // connection-failure case.
        start();

        assertNull(store.find(DataKey.APP_CONFIG_URL));
        // Neither start saved a url or started the service.
        assertNull(startedService());
    }

    @Test
    public void downloaderLeavesTheFileAsItWasOnAFailedStatus() throws Exception {
        File banner = StorageDirs.getBannerFile();
        Files.write(banner.toPath(), OLD);

        // A 404 for missing.jpg makes download return false without touching the existing file.
        assertFalse(Downloader.download(servedUrl().replace("banner.jpg", "missing.jpg"), banner));
        assertArrayEquals(OLD, Files.readAllBytes(banner.toPath()));
        ConnectionPool pool = HttpClientProvider.get().connectionPool();
        // Every pooled connection is idle, so the failed response's body was closed and its
        // connection released.
        assertEquals(pool.connectionCount(), pool.idleConnectionCount());
    }
}
