/*
 * Single-method contract letting callers ask whether an object reports readiness.
 */
package com.calvotro.daysmatter.cosmi;

public interface ReadyCheck
{
    boolean isReady();
}
