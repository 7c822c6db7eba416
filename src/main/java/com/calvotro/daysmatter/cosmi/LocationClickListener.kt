package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.view.View
import com.calvotro.daysmatter.cosmi.ui.activity.LocationActivity

/** Opens the location picker; its "location" result comes back to the share card under request 1. */
class LocationClickListener(private val fragment: ShareCardFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val context = fragment.context ?: return
        fragment.startActivityForResult(Intent(context, LocationActivity::class.java), 1)
    }
}
