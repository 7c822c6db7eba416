/*
 * Applies window insets in one of two ways chosen by mode. Mode 1 requires the view to be a
 * DrawerLayout and hands it the insets. Any other mode pads the view's bottom by the system-bar
 * inset and offsets its bottom margin by the same amount. A companion helper appends a number and
 * a string to a builder.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class InsetsListener(@JvmField val mode: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            1 -> {
                val drawerLayout = view as DrawerLayout
                val hasTopInset = windowInsets.systemWindowInsetTop > 0
                // Stores the insets and whether to draw the status bar background, then lays out.
                drawerLayout.setChildInsets(windowInsets.toWindowInsets(), hasTopInset)
                // Returns the insets with their system-window part consumed, which is what the
                // framework passes on from this listener.
                return windowInsets.consumeSystemWindowInsets()
            }
            else -> {
                val barInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, barInsets.bottom)
                val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                // The negative margin matches the added padding, so the content area stays put
                // while the bounds reach further down: with an inset of 48, the padding is 48 and
                // the margin is -48.
                marginLayoutParams.bottomMargin = -barInsets.bottom
                view.layoutParams = marginLayoutParams
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    companion object {
        @JvmStatic
        fun appendAndGet(sb: StringBuilder, i: Int, str: String): String {
            // Returns the builder's entire contents, not only the appended part.
            return sb.append(i).append(str).toString()
        }
    }
}
