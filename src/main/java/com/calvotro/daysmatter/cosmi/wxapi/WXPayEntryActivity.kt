/*
 * Pay-entry activity built on the base pay-entry activity; it applies edge-to-edge insets after
 * the base onCreate and shows parameters only in debug mode.
 */
package com.calvotro.daysmatter.cosmi.wxapi

import android.os.Bundle
import com.calvotro.daysmatter.cosmi.BaseWxPayEntryActivity
import com.calvotro.daysmatter.cosmi.setEdgeToEdgeInsets
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication

class WXPayEntryActivity : BaseWxPayEntryActivity() {
    // Parameters are visible only while AppApplication.debugMode is true.
    override val isParamsVisible: Boolean
        get() = AppApplication.debugMode

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeInsets(null)
    }
}
