package com.calvotro.daysmatter.cosmi

import android.content.Context

/**
 * One template entry of the share card's list. showPro marks a Pro template for a user without
 * Pro; available says whether the template takes a custom background (the options action).
 */
class ShareOption(
    context: Context,
    templateId: String,
    name: String,
    showPro: Boolean,
    @JvmField val available: Boolean,
    listener: OnItemClickListener?
) : ShareImageItem() {
    init {
        key = templateId
        title = name
        this.showPro = showPro
        clickListener = listener
    }
}
