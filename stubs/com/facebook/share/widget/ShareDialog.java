/*
 * Stand-in for the Facebook SDK's ShareDialog (see com.facebook.CallbackManager): instead of
 * Facebook's share screen it hands the link on as a plain share, an ACTION_SEND intent with the
 * link as its text, started from the dialog's activity.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<?> callback) {
        // No result ever comes back from a plain share.
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, String.valueOf(content.getContentUrl()));
        // Nothing checks that some app can take the intent, so with none startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(intent);
    }
}
