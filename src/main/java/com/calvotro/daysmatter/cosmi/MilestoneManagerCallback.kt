/*
 * Mirrors select-all state onto checkedText and inflates the empty-state stub when the archive
 * list empties.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.activity.MilestoneManagerActivity

class MilestoneManagerCallback(private val activity: MilestoneManagerActivity):
    ArchiveListAdapter.ArchiveLockSwitchListener {

    override fun onSelectionChanged(selected: Boolean) {}

    override fun onSelectAllChanged(value: Boolean) {
        activity.binding.checkedText.isSelected = value
    }

    override fun onListEmpty() {
        activity.binding.stub.inflate()
    }
}
