/*
 * Marker interface that adds no members to TypedSource and keeps its type parameter.
 */
package com.calvotro.daysmatter.cosmi;

public interface TypedRef<T> extends TypedSource<T> {
}
