/*
 * Adapts a raw RxJava Consumer into a typed error callback: accept casts its value to Throwable
 * and passes it through handleError to onError.
 */
package com.ixmebex.network;

import io.reactivex.functions.Consumer;

public abstract class ErrorConsumer implements Consumer {
    @Override
    public void accept(Object value) throws Exception {
        // A value that is not a Throwable fails here with ClassCastException.
        handleError((Throwable) value);
    }

    public void handleError(Throwable throwable) throws Exception {
        onError(throwable);
    }

    protected abstract void onError(Throwable t) throws Exception;
}
