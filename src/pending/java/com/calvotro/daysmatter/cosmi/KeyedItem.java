/*
 * Adds a string tag accessor to the Callback4 contract.
 */
package com.calvotro.daysmatter.cosmi;

public interface KeyedItem extends Callback4 {
    String getTag();
}
