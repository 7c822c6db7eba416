/*
 * Plain value record that splits a moment into date, hour, minute and second integers.
 */
package com.calvotro.daysmatter.cosmi.models

data class PreciseTime(val date: Int, val hour: Int, val minute: Int, val second: Int)
