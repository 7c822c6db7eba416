/*
 * Presents a single user-guide item, built once per instance, through the presentation handler.
 * Showing it does no UI work here: it hands the action to the subclass hook and then invokes the
 * given invoker.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.Application
import com.calvotro.clover_app.models.presentaion.CSAppStartInfoModel
import com.calvotro.clover_app.models.presentaion.CSPresentationConditionsModel
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

abstract class UserGuidePresentation(context: Application) : PresentationItemHandler(context) {
    val presentationItem: CSPresentationItemModel

    /**
     * Configures item user.guide with group walkthrough, removal group ad, trigger app_launch,
     * priority 9999 and one condition setting from_install_max_show_times to 1.
     */
    init {
        presentationItem = CSPresentationItemModel("user.guide").apply {
            groups = arrayListOf("walkthrough")
            remove_groups_in_queue = arrayListOf("ad")
            triggers = arrayListOf("app_launch")
            priority = 9999
            val conditions = CSPresentationConditionsModel()
            conditions.from_install_max_show_times = 1
            raw_conditions = listOf(conditions)
        }
    }

    /**
     * Ignores the model and returns a new list each call that wraps the same item instance.
     */
    final override fun loadItems(model: CSAppStartInfoModel): ArrayList<CSPresentationItemModel> {
        return arrayListOf(presentationItem)
    }

    final override fun showItem(
        activity: Activity,
        item: CSPresentationItemModel,
        action: PresentationShowAction,
        invoker: AppStartInfoInvoker
    ) {
        // The subclass hook runs before the invoker is called, and the activity and item arguments
        // are not used.
        onPresented(action)
        invoker.invoke()
    }

    abstract fun onPresented(action: PresentationShowAction)
}
