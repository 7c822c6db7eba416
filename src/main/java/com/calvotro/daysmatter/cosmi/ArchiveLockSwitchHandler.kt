/*
 * Forwards the list adapter's lock-switch events to the lock manager activity: a selection change
 * updates its buttons, and an empty list inflates the empty-state stub.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity

class ArchiveLockSwitchHandler(private val activity: ArchiveLockManagerActivity) : ArchiveListAdapter.ArchiveLockSwitchListener {
    override fun onSelectionChanged(isChecked: Boolean) {
        activity.updateButtonStates(isChecked)
    }

    override fun onSelectAllChanged(isChecked: Boolean) {
    }

    override fun onListEmpty() {
        activity.binding.emptyStub.inflate()
    }
}
