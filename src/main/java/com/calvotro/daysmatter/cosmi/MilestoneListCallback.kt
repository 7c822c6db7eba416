/*
 * Fills MilestoneActivity's items and adapter when milestone cards load, or reports the failure
 * and closes the activity when no data is available.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.ui.activity.MilestoneActivity

/**
 * Callback for receiving milestone data for [MilestoneActivity].
 */
class MilestoneListCallback(private val activity: MilestoneActivity) : EventRepository.CardLoadCallback {

    override fun onDataNotAvailable() {
        ModelPresenter.notifyDataUnavailable(activity.baseContext)
        activity.finish()
    }

    override fun onDatasLoaded(result: List<DateCardItem>?, name: String?) {
        // A first load adopts the name, a matching name returns without refreshing, and any other
        // name still updates the list.
        when(activity.name) {
            null -> { activity.name = name }
            name -> return
            else -> {}
        }

        activity.items = result
        with(activity.adapter) {
            this?.setItems(result)
            this?.notifyDataSetChanged()
        }
    }
}
