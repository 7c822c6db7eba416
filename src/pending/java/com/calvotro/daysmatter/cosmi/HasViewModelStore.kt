/*
 * Contract for objects that expose a DisposableRegistry through a read-only viewModelStore
 * property.
 */
package com.calvotro.daysmatter.cosmi

interface HasViewModelStore {
    val viewModelStore: DisposableRegistry
}
