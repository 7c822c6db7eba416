/*
 * Receives a RequestCall's outcome: a Throwable on failure or a Holder on response.
 */
package com.calvotro.daysmatter.cosmi;

public interface ResponseCallback<T> {
    void onFailure(RequestCall<T> call, Throwable th);

    void onResponse(RequestCall<T> call, Holder<T> holder);
}
