package com.calvotro.daysmatter.cosmi

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams

/**
 * Hides the overlay or resizes the app specific view once the layout has been measured.
 */
class ViewHeightAdjuster(private val owner: BaseConfigureActivity): Runnable {
    /**
     * Must run after layout, since unmeasured views report height 0.
     */
    override fun run() {
        val h = owner.binding
        val overlayFrameHeight = h.overlayFrame.height
        val primaryPanelHeight = h.primaryPanel.height
        val appSpecificViewHeight = h.appSpecificView.height
        val viewConfigOutHeight = h.viewConfigOut.height
        val footerHeight = h.footer.height
        val secondaryPanelHeight = h.secondaryPanel.height
        val buttonPanelReducedHeight = viewConfigOutHeight == footerHeight

        //compare measured view heights
        if(h.appSpecificView.isVisible && appSpecificViewHeight < dpToPx(200)){
            h.overlayFrame.visibility = View.GONE
        }else if(h.appSpecificView.isVisible && primaryPanelHeight < dpToPx(400)){
            h.overlayFrame.visibility = View.GONE
        }else if(h.viewConfigOut.isVisible && !buttonPanelReducedHeight) {
            //shrink the app specific view by the footer height
            if(appSpecificViewHeight >= dpToPx(200)){
                h.appSpecificView.updateLayoutParams<ViewGroup.LayoutParams> {
                    // For example, a 600px view and a 48px footer give 552px.
                    height = appSpecificViewHeight - footerHeight
                }
            }
        }
    }
}
