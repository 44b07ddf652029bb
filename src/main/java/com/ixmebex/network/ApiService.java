package com.ixmebex.network;

import retrofit2.http.GET;

import com.ixmebex.app.bean.AppConfig;

public interface ApiService {

    /**
     * The response always arrives wrapped in ApiResult.
     */
    @GET("app_config")
    io.reactivex.Observable<ApiResult<AppConfig>> fetchAppConfig();

}
