/*
 * Handles taps on child rows of MainActivity's drawer category list and always returns true so the
 * click counts as consumed. The edit row opens EditActivity with EditPage and
 * ARG_CATEGORY_PAGE_MODE both set to 1. Any other row reads its CategoryItem id, loads that
 * category into the HomeFragment at pager page 0 and refreshes its subtitle. It then jumps the
 * pager to the group's index without animation and closes the drawer.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView

import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity

class CategoryChildClickListener(private val activity: MainActivity) :
    ExpandableListView.OnChildClickListener {
    override fun onChildClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        // The last element of categoryItems is the edit row: with 5 items, childPosition 4 opens
        // the editor and 0 to 3 select a category.
        if (childPosition == activity.categoryItems!!.size - 1) {
            AnalyticsLogger.logClickEvent(
                "MainActivity",
                "drawer_category_edit", "edit"
            )
            val intent = Intent(activity, EditActivity::class.java)
            intent.putExtra(
                "EditPage",
                1
            )
            intent.putExtra(
                "ARG_CATEGORY_PAGE_MODE",
                1
            )
            activity.startActivity(intent)
            activity.drawerLayout!!.closeDrawers()
        } else {
            val categoryId = (activity.categoryItems!![childPosition] as CategoryItem).categoryId
            val fragment =
                activity.viewPager!!.adapter!!.instantiateItem(activity.viewPager!!, 0) as HomeFragment
            fragment.currentCategoryId = categoryId
            fragment.loadCards(categoryId)
            fragment.updateSubtitle()
            activity.viewPager!!.setCurrentItem(groupPosition, false)
            activity.drawerLayout!!.closeDrawers()
        }
        return true
    }
}
