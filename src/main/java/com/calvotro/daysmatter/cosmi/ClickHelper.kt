package com.calvotro.daysmatter.cosmi

import android.view.View

/**
 * Static-call face of the view extensions in ViewExtensionsKt: debounced click listeners and dp
 * to px with the system density.
 */
object ClickHelper {
    /** The action runs, then the view is disabled for 300 ms. */
    @JvmStatic
    fun setDebouncedClickListener(view: View, action: (View) -> Any?) = view.setDebouncedClickListener { action(it) }

    @JvmStatic
    fun setDebouncedClickListener(view: View, listener: View.OnClickListener) =
        view.setDebouncedClickListener { listener.onClick(it) }

    @JvmStatic fun setOnClick(view: View, action: (View) -> Any?) = setDebouncedClickListener(view, action)

    @JvmStatic fun setOnClick(view: View, listener: View.OnClickListener) = setDebouncedClickListener(view, listener)

    /** Clicks within interval ms after the last are ignored. */
    @JvmStatic
    fun setOnClickListenerWithInterval(view: View, interval: Long, listener: View.OnClickListener) =
        view.setClickListenerWithInterval(interval) { listener.onClick(it) }

    @JvmStatic fun dpToPx(dp: Int): Int = dp.dpToPx()

    @JvmStatic fun dpFloatToPx(dp: Float): Int = dp.dpToPx()
}
