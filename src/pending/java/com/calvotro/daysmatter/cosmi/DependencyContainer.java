/*
 * Declares lookups for single instances, providers and sets of values, keyed either by Class or by
 * TypeKeys.
 */
package com.calvotro.daysmatter.cosmi;

import java.util.Set;

public interface DependencyContainer {
    <T> ValueProvider<T> getClassProvider(Class<T> cls);

    <T> T getInstance(Class<T> cls);

    <T> ValueProvider<T> getProvider(TypeKeys<T> typeKeys);

    <T> T resolve(TypeKeys<T> typeKeys);

    <T> Set<T> resolveSet(TypeKeys<T> typeKeys);
}
