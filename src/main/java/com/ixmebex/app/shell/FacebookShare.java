package com.ixmebex.app.shell;

import android.app.Activity;
import android.net.Uri;

import com.facebook.share.widget.ShareDialog;

public class FacebookShare {
    private static final String TAG = "b";

    private ShareDialog dialog;

    public void share(Activity host, final String url) {
        ensureDialog(host);
        shareLink(url);
    }

    private void shareLink(String url) {
        com.facebook.share.model.ShareLinkContent content = new com.facebook.share.model.ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        dialog.show(content);
    }

    /**
     * The dialog is built once, for the first Activity passed in, and later calls reuse it even
     * with a different host.
     */
    private void ensureDialog(Activity host) {
        if (dialog == null) {
            com.facebook.CallbackManager callbackManager = com.facebook.CallbackManager.Factory.create();
            dialog = new ShareDialog(host);
            dialog.registerCallback(callbackManager, new com.facebook.FacebookCallback<Object>() {});
        }
    }

}
