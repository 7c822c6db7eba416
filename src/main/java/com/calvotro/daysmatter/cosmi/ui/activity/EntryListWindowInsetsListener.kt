package com.calvotro.daysmatter.cosmi.ui.activity

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.calvotro.daysmatter.cosmi.ToolbarBinding

class EntryListWindowInsetsListener(
    val entryListActivity: EntryListActivity
) : OnApplyWindowInsetsListener {

    // Pushes both toolbars below the top system inset, then consumes the system insets
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // The same inset value is applied to both toolbars, so they stay level with each other.
        val statusBarHeight = insets.systemWindowInsetTop
        EntryListActivity.applyToolbarTopInset(
            entryListActivity,
            entryListActivity.mToolbar,
            statusBarHeight
        )
        // binding must already be set when insets arrive; lateinit throws otherwise.
        val toolbarBinding = entryListActivity.binding.textTitle as ToolbarBinding
        EntryListActivity.applyToolbarTopInset(
            entryListActivity,
            toolbarBinding.toolbar,
            statusBarHeight
        )
        return insets.consumeSystemWindowInsets()
    }
}
