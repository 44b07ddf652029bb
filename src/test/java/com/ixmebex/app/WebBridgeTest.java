/*
 * Drives the JavaScript bridge that MainActivity registers on its web view as webInject, calling
 * its methods by reflection as page script would. It checks the share intents for Facebook and
 * WhatsApp and the Firebase events the bridge logs. A shadow records every logEvent call in a
 * static list that is cleared before each test.
 */
package com.ixmebex.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixmebex.app.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    /**
     * Firebase keeps a logged event to itself without Google services config, so the call is
     * observed here (named in robolectric.properties).
     */
    @Implements(FirebaseAnalytics.class)
    public static class ShadowFirebaseAnalytics {
        /**
         * Static because Robolectric creates the shadow instances itself; the list is cleared in
         * setUp.
         */
        static final List<Object[]> events = new ArrayList<>();

        @Implementation
        protected void logEvent(String name, Bundle params) {
            events.add(new Object[]{name, params});
        }
    }

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        StubApi.serve(null);
        ShadowFirebaseAnalytics.events.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Looks up a public method by name that takes one String per argument, so the call throws
     * NoSuchMethodException when the bridge has no such method.
     */
    private void call(String method, String... args) throws Exception {
        Object bridge = shadowOf((WebView) activity.findViewById(R.id.web_view)).getJavascriptInterface("webInject");
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        // Without this, a public method of a non-public bridge class cannot be invoked
        // reflectively from this package.
        m.setAccessible(true);
        // The cast makes args the varargs array itself, not a single argument.
        m.invoke(bridge, (Object[]) args);
    }

    @Test
    public void shareToFacebookSharesTheUrl() throws Exception {
        call("shareToFacebook", "https://www.sports-portal.example/news");

        // The bridge starts the share from the activity, so the next started activity is the share
        // intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("https://www.sports-portal.example/news", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareToWhatsappSendsTheText() throws Exception {
        call("shareToWhatsapp", "Goal!");

        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertEquals("com.whatsapp", intent.getPackage());
        assertEquals("Goal!", intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void logEventSendsTheParamsAsStrings() throws Exception {
        // Each JSON value arrives as a string: the number 5 is put as "5".
        call("logEvent", "open_match", "{\"id\":5,\"name\":\"x\"}");

        assertEquals(1, ShadowFirebaseAnalytics.events.size());
        assertEquals("open_match", ShadowFirebaseAnalytics.events.get(0)[0]);
        Bundle params = (Bundle) ShadowFirebaseAnalytics.events.get(0)[1];
        assertEquals(2, params.size());
        assertEquals("5", params.get("id"));
        assertEquals("x", params.get("name"));
    }

    @Test
    public void logEventDropsAnEmptyNameAndSendsBadParamsWithoutABundle() throws Exception {
        // An empty name is not logged at all.
        call("logEvent", "", "{}");
        assertTrue(ShadowFirebaseAnalytics.events.isEmpty());

        // Params that are not JSON still log the event, with a null bundle.
        call("logEvent", "open_news", "not json");
        assertEquals(1, ShadowFirebaseAnalytics.events.size());
        assertEquals("open_news", ShadowFirebaseAnalytics.events.get(0)[0]);
        assertNull(ShadowFirebaseAnalytics.events.get(0)[1]);
    }
}
