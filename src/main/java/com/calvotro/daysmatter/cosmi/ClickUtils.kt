package com.calvotro.daysmatter.cosmi

import android.view.View

object ClickUtils {
    /** Runs the action on a click, then ignores further clicks on the view for a short while. */
    @JvmStatic
    fun setOnSafeClickListener(view: View, action: (View) -> Unit) {
        view.setOnClickListener(DebouncedClickListener(action))
    }
}
