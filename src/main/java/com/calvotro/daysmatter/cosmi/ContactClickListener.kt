package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.view.View
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity

/**
 * "Contact us" in the upgrade popup: opens the feedback page, like the More tab's feedback button.
 */
class ContactClickListener(private val kind: Int, private val context: Context) : View.OnClickListener {
    override fun onClick(view: View) {
        WebViewActivity.start(context, DateEventHelper.buildFeedbackUrl(context))
    }
}
