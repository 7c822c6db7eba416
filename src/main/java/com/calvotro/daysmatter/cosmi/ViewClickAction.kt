/*
 * Click callback that ignores its view and calls the listener's onProgress, doing nothing when
 * listener is null.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View

class ViewClickAction(private val owner: LockPatternFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        owner.listener?.onProgress()
    }
}
