/*
 * Two static slots: a raw HashMap and a volatile instance reference.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.HashMap;

public final class SingletonCache {
    public static HashMap cache;
    public static volatile SingletonCache instance;
}
