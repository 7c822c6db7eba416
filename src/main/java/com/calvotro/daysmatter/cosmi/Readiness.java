/*
 * Declares one yes-or-no readiness query for implementers.
 */
package com.calvotro.daysmatter.cosmi;

public interface Readiness {

    boolean isReady();
}
