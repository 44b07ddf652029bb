/*
 * Declares one GET endpoint, app_config, resolved against the Retrofit base URL and emitted as an
 * Observable of the envelope.
 */
package com.ixmebex.network;

import io.reactivex.Observable;
import retrofit2.http.GET;

import com.ixmebex.app.bean.AppConfig;

public interface ApiService {

    @GET("app_config")
    Observable<ApiResult<AppConfig>> fetchAppConfig();

}
