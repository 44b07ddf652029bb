/*
 * Entry point for the page's share calls. It passes each call to one Facebook sharer and one
 * Whatsapp sharer, both made when the manager is built.
 */
package com.ixmebex.app.shell;

import android.app.Activity;
import android.content.Context;

public class ShareManager {
    private FacebookShare facebookShare;
    private WhatsappShare whatsappShare;

    public ShareManager() {
        facebookShare = new FacebookShare();
        whatsappShare = new WhatsappShare();
    }

    public void shareToFacebook(Activity host, String url) {
        facebookShare.share(host, url);
    }

    public void shareToWhatsapp(Context host, String msg) {
        whatsappShare.share(host, msg);
    }
}
