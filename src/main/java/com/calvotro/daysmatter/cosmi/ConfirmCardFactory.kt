/*
 * Inflates the confirm card layout and binds its three summary TextViews and its title into an
 * InfoTextsBinding, exposed as a Function0 so it can be passed where a factory lambda is expected.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

class ConfirmCardFactory(val context: Context): Function0<InfoTextsBinding> {
    override fun invoke(): InfoTextsBinding {
        val view = LayoutInflater.from(context)
            .inflate(com.calvotro.clover_cloud.R.layout.cs_user_confirm_card_content, null, false)
        // id is overwritten before each lookup, so when a lookup fails it still names the view
        // that was missing; for example, a missing title reports the title's resource name.
        var id = com.calvotro.clover_cloud.R.id.text_summary_1
        val summary1 = ViewBindingHelper.findChildViewById(id, view) as TextView?
        if (summary1 != null) {
            id = com.calvotro.clover_cloud.R.id.text_summary_2
            val summary2 = ViewBindingHelper.findChildViewById(id, view) as TextView?
            if (summary2 != null) {
                id = com.calvotro.clover_cloud.R.id.text_summary_3
                val summary3 = ViewBindingHelper.findChildViewById(id, view) as TextView?
                if (summary3 != null) {
                    id = com.calvotro.clover_cloud.R.id.title
                    val title = ViewBindingHelper.findChildViewById(id, view) as TextView?
                    if (title != null) {
                        // The cast requires the layout's root view to be a FrameLayout.
                        return InfoTextsBinding(view as FrameLayout, summary1, summary2, summary3, title)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
