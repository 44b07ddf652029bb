package com.ixmebex.network;

public abstract class ErrorConsumer implements io.reactivex.functions.Consumer {
    @Override
    public void accept(Object value) throws Exception {
        // Any value that is not a Throwable fails here with a ClassCastException.
        handleError((Throwable) value);
    }

    public void handleError(Throwable throwable) throws Exception {
        onError(throwable);
    }

    protected abstract void onError(Throwable t) throws Exception;
}
