/*
 * Chooses which page the main screen opens and when. The constructor sets a default home URL.
 * handleIntent may replace it with a news or match detail URL taken from the intent's type and id
 * extras, then posts a load to the PageCallback two seconds later unless cancel was called. It
 * also shows the cached banner file if one exists and handles the press-back-twice-to-exit rule.
 */
package com.ixmebex.app.shell;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.ixmebex.app.R;
import com.ixmebex.utils.EmptyChecks;
import com.ixmebex.utils.StorageDirs;

import java.io.File;

public class StartupController {
    public interface PageCallback {
        void showImage(File image);
        void loadUrl(String url);
        void finishActivity();
    }

    private PageCallback listener;
    private boolean cancelled = false;
    private long lastBackPress;

    private String url;

    public StartupController(PageCallback callback) {
        // The current time is appended as a query value, so each start requests a different URL.
        url = "https://www.sports-portal.example/?ts=" + System.currentTimeMillis();
        listener = callback;
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            String type = intent.getStringExtra("type");

            if (EmptyChecks.isNotEmpty(type)) {
                // Unknown types keep the current URL. A missing id extra is joined into the URL as
                // the text null.
                switch (type) {
                    case "news": {
                        url = "https://www.sports-portal.example/news_details?news_id=" + intent.getStringExtra("id") + "#sharepage";
                        break;
                    }
                    case "match": {
                        url = "https://www.sports-portal.example/detail?match_id=" + intent.getStringExtra("id") + "#sharepage";
                        break;
                    }
                    default:
                        break;
                }
            }
        }

        scheduleLoad();
    }

    private void scheduleLoad() {
        final int TWO_SECONDS = 2000;
        // Delay 2 seconds.
        new Handler()
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!cancelled) {
                            listener.loadUrl(url);
                        }
                    }
                }, TWO_SECONDS);
    }

    public void cancel() {
        // Only sets a flag. Runnables already posted stay queued, but they skip loadUrl when they
        // run.
        cancelled = true;
    }

    public void showCachedImage() {
        File file = StorageDirs.getBannerFile();
        if (file.exists()) {
            listener.showImage(file);
        }
    }

    public void onBackPressed(Context context) {
        // lastBackPress starts at 0, so the first press always shows the toast. For example, a
        // press at t=0 toasts and records 0, a press at t=3000 finishes, and the next press after
        // t=5000 would toast again.
        if (System.currentTimeMillis() - lastBackPress < 5000L) {
            listener.finishActivity();
        }
        else {
            lastBackPress = System.currentTimeMillis();
            Toast.makeText(context, R.string.to_exit, Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
