/*
 * Starts a plain-text share aimed only at the WhatsApp package; when no such app is installed,
 * startActivity throws ActivityNotFoundException, and nothing here catches it.
 */
package com.ixmebex.app.shell;

import android.content.Context;
import android.content.Intent;

public class WhatsappShare {
    /**
     * Hands the text to WhatsApp through a plain-text share intent.
     */
    public void share(Context context, String msg) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.whatsapp");
        intent.putExtra(Intent.EXTRA_TEXT, msg);
        context.startActivity(intent);
    }
}
