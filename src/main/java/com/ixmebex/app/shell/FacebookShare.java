/*
 * Shares a link through the Facebook SDK share dialog. The dialog is created on the first share
 * and reused after that, and its result callback has no overridden methods.
 */
package com.ixmebex.app.shell;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class FacebookShare {
    private static final String TAG = "b";

    private ShareDialog dialog;

    public void share(Activity host, final String url) {
        ensureDialog(host);
        shareLink(url);
    }

    private void shareLink(String url) {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        dialog.show(content);
    }

    /**
     * The dialog stays bound to the first host Activity. Later calls with a different host still
     * reuse it.
     */
    private void ensureDialog(Activity host) {
        if (dialog == null) {
            CallbackManager callbackManager = CallbackManager.Factory.create();
            dialog = new ShareDialog(host);
            dialog.registerCallback(callbackManager, new FacebookCallback<Object>() {});
        }
    }

}
