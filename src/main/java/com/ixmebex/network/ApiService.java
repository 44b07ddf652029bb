package com.ixmebex.network;

import b.b.f;

import com.ixmebex.app.bean.AppConfig;

public interface ApiService {

    /**
     * The response always arrives wrapped in ApiResult.
     */
    @f(a = "app_config")
    io.reactivex.e<ApiResult<AppConfig>> fetchAppConfig();

}
