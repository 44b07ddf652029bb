package com.ixmebex.network;

import b.l;

import com.jakewharton.retrofit2.adapter.rxjava2.f;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public enum RetroFactory {
    INS;

    private OkHttpClient httpClient;
    private Map<String, l> retrofitCache = new HashMap<>();

    public void initHttpClient() {
        httpClient = HttpClientProvider.create();
    }

    /**
     * Instances are cached per exact base URL string, so URLs differing only by a trailing slash
     * get separate instances.
     */
    public l getRetrofit(String baseUrl) {
        l retrofit;
        if (retrofitCache.containsKey(baseUrl)) {
            retrofit = retrofitCache.get(baseUrl);
        } else {
            // Built with the httpClient set at this moment; a later initHttpClient call does not
            // change instances already cached.
            retrofit = new l.a_2().a(baseUrl)
                    .a(b.a.b.c.a())
                    .a(b.a.a.a_2.a())
                    .a(f.a())
                    .a(httpClient).a();
            retrofitCache.put(baseUrl, retrofit);
        }
        return retrofit;
    }
}
