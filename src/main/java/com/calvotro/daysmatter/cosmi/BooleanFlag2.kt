/*
 * Immutable holder for a single boolean value.
 */
package com.calvotro.daysmatter.cosmi

class BooleanFlag2(val value: Boolean)
