/*
 * Dispatches on kind. Kind 0 expects a View and re-runs the FingerUnlockFragment's biometric
 * setup; any other kind expects a Throwable and cancels the owning Retrofit call. Mismatched
 * argument or owner types throw ClassCastException.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View

class ClickOrCancelHandler(private val kind: Int, private val owner: Any) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as View
                (owner as FingerUnlockFragment).setupBiometric()
            }
            else -> {
                p1 as Throwable
                (owner as retrofit2.Call<*>).cancel()
            }
        }
    }
}
