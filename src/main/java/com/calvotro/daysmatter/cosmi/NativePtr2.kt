package com.calvotro.daysmatter.cosmi

import java.util.concurrent.atomic.AtomicLong

/**
 * CldbHandle's base is FFIObject; the count of calls holding the native object is its
 * refCount.
 */
typealias NativePtr2 = FFIObject

val FFIObject.callCounter: AtomicLong
    get() = refCount
