/*
 * Runs once when the service is started: a background thread checks the local config file against
 * the URL and md5 held in PreferenceStore, downloads the file when needed, and then stops the
 * service. Nothing can bind to it, because onBind returns null.
 */
package com.ixmebex.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.ixmebex.app.ormlite.DataKey;
import com.ixmebex.app.ormlite.store.PreferenceStore;
import com.ixmebex.utils.Downloader;
import com.ixmebex.utils.EmptyChecks;
import com.ixmebex.utils.FileMd5;
import com.ixmebex.utils.StorageDirs;

import java.io.File;

public class AppConfigService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The database reads and the download run off the main thread, and stopSelf follows
        // syncConfig so the service ends after the sync attempt.
        new Thread() {
            @Override
            public void run() {
                syncConfig();
                stopSelf();
            }
        }.start();
    }

    // downloads the config file when it is missing or its md5 differs from the stored one
    private void syncConfig() {
        String url = PreferenceStore.getInstance().find(DataKey.APP_CONFIG_URL);
        String md5 = PreferenceStore.getInstance().find(DataKey.APP_CONFIG_MD5);
        // Without a stored URL, nothing is checked or fetched.
        if (EmptyChecks.isNotEmpty(url)) {
            File bannerFile = StorageDirs.getBannerFile();
            if (bannerFile.exists()) {
                String fileMd5 = FileMd5.compute(bannerFile);
                // A download happens when the file's md5 cannot be computed or differs from the
                // stored one. This includes the case where no md5 is stored, since equals(null) is
                // false.
                if (!EmptyChecks.isNotEmpty(fileMd5) || !fileMd5.equals(md5)) {
                    Downloader.download(url, bannerFile);
                }
            } else {
                Downloader.download(url, bannerFile);
            }
        }
    }
}
