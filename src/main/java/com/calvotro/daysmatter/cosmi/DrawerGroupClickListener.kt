package com.calvotro.daysmatter.cosmi

import android.view.View
import android.widget.ExpandableListView
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity

/**
 * A drawer group is one of the five tabs: a click shows that page and closes the drawer. Returning
 * true keeps the groups from collapsing, so the category list under the first group stays open.
 */
class DrawerGroupClickListener(private val activity: MainActivity) :
    ExpandableListView.OnGroupClickListener {
    override fun onGroupClick(parent: ExpandableListView, v: View, groupPosition: Int, id: Long): Boolean {
        AnalyticsLogger.logClickEvent("MainActivity", "drawer_function", groupPosition.toString())
        activity.viewPager!!.setCurrentItem(groupPosition, false)
        activity.drawerLayout!!.closeDrawers()
        return true
    }
}
