/*
 * A no-argument callback that, when invoked, adds every group named in the item's
 * remove_groups_in_queue to PresentationManager.shownGroups, then dismisses the item through its
 * presenter.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

class RemoveGroupsInvoker(
    private val item: CSPresentationItemModel,
    private val presenter: PresentationProvider
) : () -> Unit {
    override fun invoke() {
        item.remove_groups_in_queue?.let { removeGroups ->
            for (s in removeGroups) {
                PresentationManager.shownGroups.add(s)
            }
        }
        PresentationProvider.dismissPresentation(item, presenter)
    }
}
