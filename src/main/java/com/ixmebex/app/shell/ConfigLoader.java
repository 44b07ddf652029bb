/*
 * Fetches the remote app config on an IO thread and handles the reply on the main thread. When the
 * reply has a splash entry, its URL and MD5 are saved in PreferenceStore under the DataKey keys.
 * After any successful reply, AppConfigService is then started. Both error paths drop the failure,
 * so nothing is saved and no service starts. MainActivity calls dispose on destroy to cancel a
 * request that is still in flight.
 */
package com.ixmebex.app.shell;

import android.content.Context;
import android.content.Intent;

import com.ixmebex.app.bean.AppConfig;
import com.ixmebex.app.ormlite.DataKey;
import com.ixmebex.app.ormlite.store.PreferenceStore;
import com.ixmebex.app.service.AppConfigService;
import com.ixmebex.network.ErrorConsumer;
import com.ixmebex.network.ResultConsumer;
import com.ixmebex.network.ServiceManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * This class loads app config.
 */
public class ConfigLoader {
    /**
     * Each load call overwrites this field, so dispose can cancel only the most recent request.
     */
    private Disposable subscription;
    /**
     * This method loads config, then starts AppConfigService.
     */
    public void load(final Context context) {
        // The network call runs on the IO scheduler, while observeOn moves the callbacks to the
        // main thread, where startService and the saves are done.
        subscription = ServiceManager.INS.getApiService().fetchAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer<AppConfig>() {
                    @Override
                    protected void onSuccess(AppConfig data) throws Exception {
                        handleConfig(data);
                    }

                    protected void handleConfig(AppConfig data) throws Exception {
                        AppConfig.Config config = data.getConfig();
                        // If there is no splash entry, the URL and MD5 saved on an earlier run are
                        // left as they were.
                        if (config == null || config.getSplash() == null) {
                            // Do nothing in this case.
                        }
                        else {
                            String url = data.getConfig().getSplash().getUrl();
                            String md5 = data.getConfig().getSplash().getMd5();
                            PreferenceStore.getInstance().save(DataKey.APP_CONFIG_URL, url);
                            PreferenceStore.getInstance().save(DataKey.APP_CONFIG_MD5, md5);
                        }

                        // Reached whether or not a splash entry was saved, so the service starts
                        // after every successful reply.
                        Intent intent = new Intent(context, AppConfigService.class);
                        context.startService(intent);
                    }

                    // A failure that ResultConsumer reports with a code and message never reaches
                    // handleConfig.
                    @Override
                    protected void onError(int code, String message) throws Exception {
                        // Do nothing.
                    }
                }, new ErrorConsumer() {
                    @Override
                    protected void onError(Throwable throwable) throws Exception {
                        // Do nothing.
                    }
                });
    }

    public void dispose() {
        // The field is still null if load was never called.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
