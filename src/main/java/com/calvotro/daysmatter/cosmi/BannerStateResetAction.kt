/*
 * View callback that sets the controller's selectedType to 2 and clears the selection held by the
 * binding; the clicked view is not used.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View

class BannerStateResetAction(
    private val state: BaseSyncWindowController,
    private val target: SyncTypeSelectBinding
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        state.selectedType = 2
        clearSelection(target)
    }
}
