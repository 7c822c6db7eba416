/*
 * A one-shot attach listener: on the first attach it unregisters itself and asks the view to
 * dispatch window insets again.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View

class InsetsAttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        view.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(view: View) = Unit
}
