/*
 * Single-method contract letting callers ask whether an object reports validity.
 */
package com.calvotro.daysmatter.cosmi;

public interface ValidityCheck
{
    boolean isValid();
}
