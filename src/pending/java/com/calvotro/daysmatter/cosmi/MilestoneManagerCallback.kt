package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.activity.MilestoneManagerActivity

class MilestoneManagerCallback(private val activity: MilestoneManagerActivity):
    ArchiveLockSwitchListener {

    /**
     * Loading changes need no handling here.
     */
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun setViewSelected(value: Boolean) {
        activity.binding.contentView.isSelected = value
    }

    /**
     * A ViewStub can be inflated only once; a second call throws.
     */
    override fun inflateStub() {
        activity.binding.viewStub.inflate()
    }
}
