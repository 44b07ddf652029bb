package com.ixmebex.network;

public abstract class ErrorConsumer implements io.reactivex.b.d {
    @Override
    public void a(Object value) throws Exception {
        // Any value that is not a Throwable fails here with a ClassCastException.
        handleError((Throwable) value);
    }

    public void handleError(Throwable throwable) throws Exception {
        onError(throwable);
    }

    protected abstract void onError(Throwable t) throws Exception;
}
