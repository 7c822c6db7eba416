/*
 * Payment-specific exception that passes its message to AppException.
 */
package com.calvotro.daysmatter.cosmi;

public final class PaymentException extends AppException {
    public PaymentException(String str) {
        super(str);
    }
}
