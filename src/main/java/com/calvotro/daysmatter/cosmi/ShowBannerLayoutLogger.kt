/*
 * Supplies a log message showing the banner's layout params; the string is built only when invoke
 * is called.
 */
package com.calvotro.daysmatter.cosmi

import android.view.ViewGroup

class ShowBannerLayoutLogger(private val layoutParams: ViewGroup.MarginLayoutParams) :
    Function0<String> {
    override fun invoke(): String {
        return "showBannerPopupInView layoutParams:${layoutParams}"
    }
}
