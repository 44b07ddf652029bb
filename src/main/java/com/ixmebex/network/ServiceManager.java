/*
 * Creates the ApiService lazily on the first request. Its base URL comes from the api.base.url
 * system property or a built-in default, and the property is read only once, so later changes are
 * ignored.
 */
package com.ixmebex.network;

import retrofit2.Retrofit;

public enum ServiceManager {
    INS;
    private ApiService apiService;

    public ApiService getApiService() {
        if (apiService == null) {
            Retrofit retrofit = RetroFactory.INS.getRetrofit(System.getProperty("api.base.url", "https://api.matchapp.example/api/"));
            apiService = retrofit.create(ApiService.class);
        }
        return apiService;
    }
}
