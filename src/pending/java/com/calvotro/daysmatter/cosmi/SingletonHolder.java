/*
 * Stateless HolderContract implementation shared through its single INSTANCE field.
 */
package com.calvotro.daysmatter.cosmi;

public final class SingletonHolder implements HolderContract {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
