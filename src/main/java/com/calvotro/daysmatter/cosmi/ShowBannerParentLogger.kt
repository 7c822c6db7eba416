/*
 * Supplies a log message reporting the banner's parent, direction and vertical offset; the text is
 * built only when invoke runs.
 */
package com.calvotro.daysmatter.cosmi

import android.view.ViewGroup

class ShowBannerParentLogger(
    private val parent: ViewGroup,
    private val direction: PopupDirection,
    private val verticalOffset: Int
) : Function0<String> {
    override fun invoke(): String {
        return "showBannerPopupInView parent:$parent direction:$direction verticalOffset：$verticalOffset"
    }
}
