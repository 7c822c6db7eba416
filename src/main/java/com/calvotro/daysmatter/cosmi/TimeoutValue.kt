package com.calvotro.daysmatter.cosmi

/**
 * Holds a delay in milliseconds, exposed as a plain Java field.
 */
class TimeoutValue(@JvmField val delayMillis: Long)
