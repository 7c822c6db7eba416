/*
 * Runs the optional callback first, then clears LocalProPopupPresentation.currentPopupView.
 */
package com.calvotro.daysmatter.cosmi

class ResetCallbackAction(private val callback: (() -> Unit)?) : Function0<Unit> {
    override fun invoke() {
        callback?.invoke()
        LocalProPopupPresentation.currentPopupView = null
    }
}
