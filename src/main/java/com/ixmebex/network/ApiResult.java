/*
 * Holds a status code, message and typed payload; it has no setters, so its fields are filled by
 * reflection-based deserialization.
 */
package com.ixmebex.network;

public class ApiResult<T> {
    private int code;//  0 成功，其他值为失败
    private String message;
    private T data;

    public int getCode() {
        return code;
    }
    public String getMessage() {
        return message;
    }
    public T getData() {
        return data;
    }
}
