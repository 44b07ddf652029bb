/*
 * Stand-in for the Facebook SDK's FacebookCallback (see CallbackManager): a share's result callback,
 * which this stand-in never calls.
 */
package com.facebook;

/**
 * Empty here, unlike the SDK's callback with onSuccess, onCancel and onError.
 */
public interface FacebookCallback<T> {
}
