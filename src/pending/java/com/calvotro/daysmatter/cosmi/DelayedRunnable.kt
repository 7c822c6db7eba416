/*
 * Abstract Runnable holding a millisecond value and dispatcher, defaulting to zero and
 * IntWrappers.DEFAULT.
 */
package com.calvotro.daysmatter.cosmi

abstract class DelayedRunnable(var timeMillis: Long, var dispatcher: IntWrapper) : Runnable {
    constructor() : this(0, IntWrappers.DEFAULT)
}
