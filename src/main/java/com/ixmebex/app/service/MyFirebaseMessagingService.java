package com.ixmebex.app.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.c;

/**
 * Both overrides add nothing: b defers to the parent, and a ignores its argument.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void b(String s) {
        super.b(s);
    }

    @Override
    public void a(c message) {
        // incoming messages are not handled here
    }
}
