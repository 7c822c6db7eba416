package com.calvotro.daysmatter.cosmi.wxapi

import android.os.Bundle
import com.calvotro.daysmatter.cosmi.BaseWxPayEntryActivity
import com.calvotro.daysmatter.cosmi.setEdgeToEdgeInsets
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication

class WXPayEntryActivity : BaseWxPayEntryActivity() {
    override fun isParamsVisible(): Boolean {
        // Parameters are visible only while AppApplication.DEBUG is true.
        return AppApplication.DEBUG
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEdgeToEdgeInsets(null)
    }
}
