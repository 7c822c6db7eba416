/*
 * Runs when a presentation is done: it disables presentations, records the item's
 * remove_groups_in_queue as shown groups and dismisses the item from its provider. It then posts
 * an ActivityTriggerRunnable for the activity and tag 200 ms later.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import com.calvotro.clover_app.models.presentaion.CSPresentationItemModel

class PresentationShowAction(
  private val item: CSPresentationItemModel,
  private val presenter: PresentationProvider,
  private val activity: Activity,
  private val tag: String
) : Function0<Unit> {
  override fun invoke() {
    PresentationManager.presentationsEnabled = false

    item.remove_groups_in_queue?.let { PresentationManager.shownGroups.addAll(it) }
    PresentationProvider.dismissPresentation(item, presenter)

    activity.window.decorView.postDelayed(ActivityTriggerRunnable(activity, tag), 200)
  }
}
