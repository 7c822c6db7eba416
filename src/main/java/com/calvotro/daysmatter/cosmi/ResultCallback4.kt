/*
 * Callback interface that receives a single value of type T.
 */
package com.calvotro.daysmatter.cosmi

interface ResultCallback4<T> {
    fun accept(t: T)
}
