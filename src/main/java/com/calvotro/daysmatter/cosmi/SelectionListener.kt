/*
 * Applies a tap on a share template item to the owning ShareCardFragment. The selection flags move
 * from the previously stored item and view to the tapped ones, and the template id is recorded and
 * rendered with the loaded bitmap. A ShareOption also sets the action view's enabled state from
 * its availability.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import java.lang.ref.WeakReference

public class SelectionListener(private val owner: ShareCardFragment) : ShareImageItem.OnItemClickListener {
    public override fun onClick(view: View, templateId: String?, item: ShareImageItem?) {
        if (item == null || templateId == null) return
        // Pro templates stop here for a user without Pro, before the current selection changes.
        if (item.showPro && !AppGlobals.isPurchased(owner.activity)) {
            AppGlobals.handleClick(owner.activity, view)
            return
        }

        // Deselect previous
        owner.activityRef?.get()?.let { oldItem ->
            oldItem.selected = false
        }
        owner.viewRef?.get()?.let { oldView ->
            oldView.isSelected = false
        }

        // Select new
        item.selected = true
        // The item and view are held weakly, so a collected one is skipped by the let calls on the
        // next tap.
        owner.activityRef = WeakReference(item)

        view.isSelected = true
        owner.viewRef = WeakReference(view)

        owner.currentTemplateId = templateId
        owner.renderTemplate(templateId, owner.loadedBitmap)

        if (item is ShareOption) {
            val actionView = owner.actionView
            if (actionView != null) {
                if (item.available) {
                    actionView.alpha = 1.0f
                    actionView.isEnabled = true
                } else {
                    actionView.alpha = 0.5f
                    actionView.isEnabled = false
                }
            }
        }
    }
}
