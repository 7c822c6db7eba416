package com.calvotro.daysmatter.cosmi

import android.view.View
import android.view.ViewGroup
import androidx.drawerlayout.widget.DrawerLayout
import io.sentry.SentryOptions

/**
 * Mode 1 expects a DrawerLayout. Any other mode pads the bottom by the bar inset and sets an equal
 * negative margin. With a 48 px inset that gives padding 48 and margin -48, so the view reaches
 * under the bars while its content stays above them.
 */
class InsetsListener(@JvmField val mode: Int) : OnApplyWindowInsetsListener,
    io.sentry.util.OooOO0.OooO00o {
    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        when (mode) {
            1 -> {
                val drawerLayout = view as DrawerLayout
                val impl = windowInsets.mImpl
                val hasTopInset = impl.systemWindowInsets.top > 0
                drawerLayout.Oooo0O0 = windowInsets
                drawerLayout.Oooo0OO = hasTopInset
                // Drawing stays on when a top inset exists or a background is set.
                drawerLayout.setWillNotDraw(!hasTopInset && drawerLayout.background == null)
                drawerLayout.requestLayout()
                return impl.consumeSystemWindowInsets()
            }
            else -> {
                // 7: status, navigation and caption bars
                val barInsets = windowInsets.mImpl.getInsets(7)
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, barInsets.bottom)
                val marginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                marginLayoutParams.bottomMargin = -barInsets.bottom
                view.layoutParams = marginLayoutParams
                // Returns CONSUMED, so child views receive no insets.
                return WindowInsetsCompat.CONSUMED
            }
        }
    }

    override fun OooO0OO(): Any {
        return SentryOptions.OooO00o()
    }

    companion object {
        @JvmStatic
        fun appendAndGet(sb: StringBuilder, i: Int, str: String): String {
            return sb.append(i).append(str).toString()
        }
    }
}
