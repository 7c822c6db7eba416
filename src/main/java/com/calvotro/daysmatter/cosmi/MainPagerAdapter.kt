package com.calvotro.daysmatter.cosmi

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * The five pages of the main screen, in tab order. titles names each page for analytics.
 */
class MainPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    var titles: Array<String>? = null
    var fragments: List<Fragment>? = null

    override fun getCount(): Int = fragments?.size ?: 0

    override fun getItem(position: Int): Fragment = fragments!![position]

    override fun getPageTitle(position: Int): CharSequence? = titles?.getOrNull(position)

    companion object {
        /** Tab icons for the white and top tab bars: home, category, history, profile, more. */
        @JvmField
        val tabIcons7 = intArrayOf(
            R.drawable.ic_drawer_home, R.drawable.ic_drawer_category, R.drawable.ic_drawer_history,
            R.drawable.ic_drawer_me, R.drawable.ic_drawer_more
        )

        /** Tab icons for the blue tab bar, in the same order. */
        @JvmField
        val tabIcons22 = intArrayOf(
            R.drawable.ic_tab_home_light, R.drawable.ic_tab_category_light, R.drawable.ic_tab_history_light,
            R.drawable.ic_tab_me_light, R.drawable.ic_tab_more_light
        )
    }
}
