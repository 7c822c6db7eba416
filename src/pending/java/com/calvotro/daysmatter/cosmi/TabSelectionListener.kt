package com.calvotro.daysmatter.cosmi

import com.google.android.material.tabs.TabLayout

/**
 * Two of the three callbacks pass tab.OooO and refresh content; OooO0O0 does nothing.
 */
class TabSelectionListener(private val callback: (Int) -> Unit,
                           private val owner: BaseConfigureActivity): TabLayout.OooO0Oo {

    override fun OooO00o(tab: TabLayout.Tab) {
        callback(tab.OooO)
        owner.refreshContent()
    }

    override fun OooO0O0(tab: TabLayout.Tab) {}

    override fun OooO0OO(tab: TabLayout.Tab) {
        callback(tab.OooO)
        owner.refreshContent()
    }
}
