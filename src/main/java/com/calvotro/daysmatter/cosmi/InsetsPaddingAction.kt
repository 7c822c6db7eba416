package com.calvotro.daysmatter.cosmi

import android.widget.LinearLayout
import androidx.core.view.WindowInsetsCompat

/**
 * id 0 applies the top system-bar inset as padding to a LinearLayout. Any other id tells the window
 * listener the popup was dismissed and removes the current popup.
 */
internal class InsetsPaddingAction(private val id: Int, val target: Any) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (id) {
            0 -> {
                val insets = (p1 as WindowInsetsCompat).getInsets(WindowInsetsCompat.Type.systemBars())
                val view = target as LinearLayout
                // Only the top padding is replaced. The other three sides keep their current
                // values.
                view.setPadding(view.paddingLeft, insets.top, view.paddingRight, view.paddingBottom)
            }
            else -> {
                val windowListener = UpgradePopupHelper.windowListener
                windowListener.onWindowDismissed((target as LocalProPopupPresentation).application)
                val application = (target as LocalProPopupPresentation).application
                val popupView = LocalProPopupPresentation.currentPopupView
                // The popup is removed only if one exists, so a second call just unregisters
                // again.
                if (popupView != null) {
                    BannerViewUtils.removeBannerView(application, popupView)
                    LocalProPopupPresentation.currentPopupView = null
                }
            }
        }
    }
}
