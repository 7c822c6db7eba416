package com.calvotro.daysmatter.cosmi

/**
 * Immutable holder for a single Int value, with no other behavior.
 */
class IntWrapper(val value: Int)
