/*
 * Declares a provider class whose single static instance field is volatile.
 */
package com.calvotro.daysmatter.cosmi;

public final class InstanceHolder implements InstanceProvider {
    public static volatile InstanceHolder instance;
}
