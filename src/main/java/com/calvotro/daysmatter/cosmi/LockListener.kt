/*
 * Declares three no-argument callbacks, onStart, onProgress and onFinish, none returning a value.
 */
package com.calvotro.daysmatter.cosmi

interface LockListener {

    fun onStart()

    fun onProgress()

    fun onFinish()
}
