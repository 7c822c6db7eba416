package com.calvotro.daysmatter.cosmi;

/**
 * Adds a check for whether data is stored to the Callback4 contract.
 */
public interface DataStore extends Callback4 {
   boolean isStored();
}
