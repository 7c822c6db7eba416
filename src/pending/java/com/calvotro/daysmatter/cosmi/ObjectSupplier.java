/*
 * An interface that extends Callback4 and adds a provide method returning an Object.
 */
package com.calvotro.daysmatter.cosmi;

public interface ObjectSupplier extends Callback4 {
    Object provide();
}
