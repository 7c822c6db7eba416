package com.calvotro.daysmatter.cosmi

import com.google.android.material.tabs.TabLayout

/**
 * Two of the three callbacks pass tab.id and refresh content; onTabUnselected does nothing.
 */
class TabSelectionListener(private val callback: (Int) -> Unit,
                           private val owner: BaseConfigureActivity): TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        callback(tab.id)
        owner.refreshContent()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {
        callback(tab.id)
        owner.refreshContent()
    }
}
