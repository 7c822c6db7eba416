/*
 * Router's hooks for local-action links (Router discards the Boolean result) and the upgrade
 * dialog.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity

interface RouterActionHandler {

    fun handleLocalAction(url: String): Boolean

    fun showUpgradeDialog(context: Activity)
}
