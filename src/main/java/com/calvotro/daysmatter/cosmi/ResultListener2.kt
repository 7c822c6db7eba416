/*
 * Callback interface that receives one untyped result, which may be null.
 */
package com.calvotro.daysmatter.cosmi

interface ResultListener2 {
    fun onResult(result: Any?)
}
