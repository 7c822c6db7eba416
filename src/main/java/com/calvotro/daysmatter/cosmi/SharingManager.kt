package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.activity.UserGuideActivity
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication

/**
 * The "user.guide" presentation: opens the walkthrough, and the presentation counts as dismissed
 * when the walkthrough closes.
 */
class SharingManager(private val app: AppApplication) : UserGuidePresentation(app) {
    override fun onPresented(action: PresentationShowAction) {
        UserGuideActivity.onDestroyCallback = action
        UserGuideActivity.start(app)
    }
}
