/*
 * Switches the icon of MainActivity's tab at index 4 in response to two broadcast actions. NOTICE
 * applies the badge icon and CLEARNOTICE restores the default one. Broadcasts are ignored while
 * tabLayout is null or the intent has no action.
 */
package com.calvotro.daysmatter.cosmi

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity

class NoticeReceiver(private val activity: MainActivity) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (activity.tabLayout == null || intent.action == null) return
        if (intent.action == "com.example.android.supportv4.NOTICE") {
            // No badge is set while currentTabIndex is 3.
            if (activity.currentTabIndex == 3) return
            activity.setBadgeTabIcon(
                activity.tabLayout!!.getTabAt(4),
                activity.tabIcon[4]
            )
        } else if (intent.action == "com.example.android.supportv4.CLEARNOTICE") {
            activity.setDefaultTabIcon(
                activity.tabLayout!!.getTabAt(4),
                activity.tabIcon[4]
            )
        }
    }
}
