/*
 * Enum singleton that caches one Retrofit per exact base URL string, all built on the OkHttpClient
 * set by initHttpClient. initHttpClient has to run first, because each Retrofit takes the client
 * when it is built.
 */
package com.ixmebex.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public enum RetroFactory {
    INS;

    private OkHttpClient httpClient;
    private Map<String, Retrofit> retrofitCache = new HashMap<>();

    /**
     * Replacing the client later doesn't change Retrofits already in the cache.
     */
    public void initHttpClient() {
        httpClient = HttpClientProvider.create();
    }

    public Retrofit getRetrofit(String baseUrl) {
        Retrofit retrofit;
        if (retrofitCache.containsKey(baseUrl)) {
            retrofit = retrofitCache.get(baseUrl);
        } else {
            // Scalars is registered before Gson, so String and primitive bodies skip JSON parsing
            // and everything else goes through Gson.
            retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(httpClient).build();
            retrofitCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
