/*
 * Single-method callback that receives one result of the declared type on success.
 */
package com.calvotro.daysmatter.cosmi;

public interface OnSuccessListener3<TResult> {

    void onSuccess(TResult result);
}
