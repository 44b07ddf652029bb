/*
 * Splits an API envelope into success and failure callbacks by its code: code 0 hands the payload
 * to onSuccess, and any other code hands the code and message to onError.
 */
package com.ixmebex.network;

import io.reactivex.functions.Consumer;

public abstract class ResultConsumer<T> implements Consumer<ApiResult<T>> {
    @Override
    public void accept(ApiResult<T> tApiResult) throws Exception {
        if (tApiResult.getCode() == 0) {
            onSuccess(tApiResult.getData());
        } else {
            onError(tApiResult.getCode(), tApiResult.getMessage());
        }
    }

    protected abstract void onSuccess(T t) throws Exception;

    protected abstract void onError(int code, String message) throws Exception;
}
