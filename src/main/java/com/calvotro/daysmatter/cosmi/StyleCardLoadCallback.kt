/*
 * Receives card-load results for a StyleListFragment and pushes them into its state, views and
 * adapter. onDataNotAvailable resets the empty state and passes the fragment's context to
 * ContextHelper.handleMissingData.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import com.calvotro.daysmatter.cosmi.models.DateCardItem

class StyleCardLoadCallback(private val fragment: StyleListFragment) :
    EventRepository.CardLoadCallback {
    override fun onDatasLoaded(predictions: MutableList<DateCardItem?>?, styleKey: String?) {
        // The first result stores its styleKey, and later results with that same key are dropped.
        // A different key is applied without replacing the stored one.
        if (fragment.styleKey == null) {
            fragment.styleKey = styleKey
        } else if (fragment.styleKey == styleKey) {
            return
        }
        // A locked fragment discards the loaded cards, so it always takes the empty-state branch.
        fragment.dateCards = if (fragment.isLocked) null else predictions
        if (fragment.dateCards != null && fragment.dateCards!!.isNotEmpty()) {
            if (fragment.isAdded) {
                fragment.binding.textSubTitle.rootLayout.visibility = View.GONE
                fragment.binding.buttonManage.visibility = View.VISIBLE
                fragment.binding.buttonAdd.visibility = View.VISIBLE
            }
        } else {
            fragment.updateViewState()
        }
        fragment.adapter?.setItems(fragment.dateCards)
        fragment.adapter?.notifyDataSetChanged()
    }

    override fun onDataNotAvailable() {
        fragment.updateViewState()
        ContextHelper.handleMissingData(fragment.context)
    }
}
