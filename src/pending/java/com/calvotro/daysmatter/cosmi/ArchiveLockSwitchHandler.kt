package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity

/**
 * Forwards adapter switch events to the lock manager activity. Fingerprint toggles have no effect
 * here.
 */
class ArchiveLockSwitchHandler(private val activity: ArchiveLockManagerActivity) : ArchiveListAdapter.ArchiveLockSwitchListener {
    override fun onPasswordToggled(isChecked: Boolean) {
        activity.updateButtonStates(isChecked)
    }

    override fun onFingerprintToggled(isChecked: Boolean) {
    }

    override fun onInflateRequested() {
        activity.binding.stub.inflate()
    }
}
