/*
 * Callback4 subtype adding one method, apply, that returns a boolean.
 */
package com.calvotro.daysmatter.cosmi;

public interface ConditionCheck extends Callback4 {
    boolean apply();
}
