package com.calvotro.daysmatter.cosmi.ui.activity

import android.view.View
import com.calvotro.daysmatter.cosmi.L0
import com.calvotro.daysmatter.cosmi.Li
import com.calvotro.daysmatter.cosmi.ToolbarBinding

class EntryListWindowInsetsListener(
    val entryListActivity: EntryListActivity
) : L0 {

    // Pushes both toolbars below the top system inset, then consumes the system insets
    override fun OooO00o(
        v: View,
        insets: Li
    ): Li {
        // The same inset value is applied to both toolbars, so they stay level with each other.
        val statusBarHeight = insets.OooO0Oo()
        EntryListActivity.applyToolbarTopInset(
            entryListActivity,
            entryListActivity.mToolbar,
            statusBarHeight
        )
        // binding must already be set when insets arrive; the !! throws otherwise.
        val toolbarBinding = entryListActivity.binding!!.toolbarLayout as ToolbarBinding
        EntryListActivity.applyToolbarTopInset(
            entryListActivity,
            toolbarBinding.toolbar,
            statusBarHeight
        )
        return insets.OooO00o_4.OooO0OO()
    }
}
