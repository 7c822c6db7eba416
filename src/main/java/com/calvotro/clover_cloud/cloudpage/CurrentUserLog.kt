/*
 * Log message showing the store's current_user entry, fetched when invoked. An absent entry prints
 * as "current_user null".
 */
package com.calvotro.clover_cloud.cloudpage

import com.calvotro.clover_cloud.cloudpage.utils.stringValue

internal class CurrentUserLog(val controller: CSCloudPageController) : Function0<String> {
    override fun invoke(): String {
        val currentUser = controller.container.store().getValueForExternal("current_user")
        return "current_user " + currentUser?.let { stringValue(it) }
    }

}
