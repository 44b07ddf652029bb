/*
 * Application entry point that stores itself as the process-wide instance, lowers logging, and
 * then sets up the shared HTTP client and the analytics helper before any activity starts.
 */
package com.ixmebex.app;

import android.app.Application;

import com.ixmebex.network.RetroFactory;
import com.ixmebex.utils.AnalyticsHelper;
import com.ixmebex.utils.LogUtils;

public class MyApplication extends Application {
    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;

        // Disable debug log.
        LogUtils.setLevel("Error");

        RetroFactory.INS.initHttpClient();
        AnalyticsHelper.getInstance(this);

    }
}
