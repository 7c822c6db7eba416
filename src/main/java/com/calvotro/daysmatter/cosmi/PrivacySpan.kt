/*
 * Clickable text span that opens the privacy URL through UpgradePopupHelper's windowListener when
 * tapped and draws its text in the supplied color with an underline.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class PrivacySpan(@JvmField val context: Context, @JvmField val color: Int) : ClickableSpan() {
    /**
     * Opens the privacy URL built by AdManager through the shared windowListener.
     */
    override fun onClick(widget: View) {
        UpgradePopupHelper.windowListener.openUrl(
            context,
            AdManager.getInstance(context).getUrl(Urls.UrlType.CS_APP_URL_TYPE_PRIVACY)
        )
    }

    /**
     * Replaces the default link color with the supplied color while keeping the underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = color
        ds.isUnderlineText = true
    }
}
