package com.calvotro.daysmatter.cosmi

import java.util.concurrent.atomic.AtomicLong

/**
 * CldbHandle's base is NativeHandle2; the count of calls holding the native object is its
 * refCount.
 */
typealias NativePtr2 = NativeHandle2

val NativeHandle2.callCounter: AtomicLong
    get() = refCount
