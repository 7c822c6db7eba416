package com.calvotro.daysmatter.cosmi

import android.view.View

import com.calvotro.daysmatter.cosmi.models.DateCardItem

class StyleLoadCallback(private val fragment: ArchivedEventListFragment) : EventRepository.CardLoadCallback {
    override fun onDataNotAvailable() {
        fragment.showEmptyState()
        ModelPresenter.showNetworkError(fragment.context)
    }

    override fun onDatasLoaded(
        items: List<DateCardItem>?,
        key: String?
    ) {
        // The first key is stored. A later load with the same key keeps the items and only
        // restores the views for them. A different key still replaces the items but leaves
        // cacheKey unchanged.
        if (fragment.cacheKey == null) {
            fragment.cacheKey = key
        } else if (fragment.cacheKey == key) {
            if (!fragment.items.isNullOrEmpty() && fragment.isAdded) {
                fragment.binding.emptyState.root.visibility = View.GONE
                fragment.binding.buttonManage.visibility = View.VISIBLE
                fragment.binding.buttonAdd.visibility = View.VISIBLE
            }
            return
        }
        fragment.items = items
        if (items.isNullOrEmpty()) {
            fragment.showEmptyState()
        } else {
            // Binding is only touched while the fragment is added, the same check showEmptyState
            // makes.
            if (fragment.isAdded) {
                fragment.binding.emptyState.root.visibility = View.GONE
                fragment.binding.buttonManage.visibility = View.VISIBLE
                fragment.binding.buttonAdd.visibility = View.VISIBLE
            }
        }
        // The adapter is null until onCreateView has run, so items loaded earlier are passed to it
        // there.
        fragment.adapter?.setItems(fragment.items)
        fragment.adapter?.notifyDataSetChanged()
    }
}
