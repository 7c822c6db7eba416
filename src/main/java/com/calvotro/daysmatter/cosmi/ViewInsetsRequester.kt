/*
 * Requests an insets pass once the view attaches, removing itself first so this runs only once.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View

class ViewInsetsRequester : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        view.removeOnAttachStateChangeListener(this)
        view.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(view: View) {}
}
