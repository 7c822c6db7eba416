/*
 * View helpers that route window insets to a callback and convert dp values to pixels using the
 * system display density.
 */
package com.calvotro.daysmatter.cosmi

import android.content.res.Resources
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

object ViewUtils {
    @JvmStatic
    fun applyInsetsListener(view: View, listener: (WindowInsetsCompat) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view, InsetsOnceListener(view, listener))
        // An attached view can request insets at once. A detached view defers the request to an
        // InsetsAttachListener, which fires on attach.
        if (view.isAttachedToWindow) {
            view.requestApplyInsets()
        } else {
            view.addOnAttachStateChangeListener(InsetsAttachListener())
        }
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // The conversion truncates toward zero, so 10 dp at density 2.75 gives 27 px.
        return (dp * scale).toInt()
    }
}
