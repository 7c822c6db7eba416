/*
 * Callback that receives a segment together with an integer index.
 */
package com.calvotro.daysmatter.cosmi

interface ResultCallback8 {
    fun onResult(segment: Segment<*>, index: Int)
}
