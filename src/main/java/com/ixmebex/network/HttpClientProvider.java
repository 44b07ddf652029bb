/*
 * Keeps one OkHttpClient in a static field guarded by the class lock. get() builds it on first
 * use, while create() always replaces it, so a client taken earlier keeps its own connection pool.
 */
package com.ixmebex.network;

import okhttp3.OkHttpClient;

/**
 * Holds the app's one OkHttpClient, shared by Retrofit and Downloader.
 */
public class HttpClientProvider {
    private static OkHttpClient client;

    public static synchronized OkHttpClient create() {
        client = new OkHttpClient();
        return client;
    }

    /**
     * Builds the client when create() has not run yet.
     */
    public static synchronized OkHttpClient get() {
        if (client == null) {
            create();
        }
        return client;
    }
}
