/*
 * Wraps one FirebaseAnalytics in a lazily built singleton guarded by the class lock; logEvent
 * passes name and params on unchanged.
 */
package com.ixmebex.utils;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * The app's one entry to Firebase Analytics.
 */
public class AnalyticsHelper {
    private static AnalyticsHelper instance;

    private FirebaseAnalytics analytics;

    private AnalyticsHelper(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Only the context of the first call is used; once instance exists, later contexts are
     * ignored.
     */
    public static synchronized AnalyticsHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AnalyticsHelper(context);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        analytics.logEvent(name, params);
    }
}
