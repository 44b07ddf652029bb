package com.ixmebex.network;

import b.l;

public enum ServiceManager {
    INS;
    private ApiService apiService;

    public ApiService getApiService() {
        // Created on the first call and reused by every later caller.
        if (apiService == null) {
            l retrofit = RetroFactory.INS.getRetrofit("https://api.matchapp.example/api/");
            apiService = retrofit.a(ApiService.class);
        }
        return apiService;
    }
}
