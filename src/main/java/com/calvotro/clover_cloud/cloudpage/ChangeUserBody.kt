/*
 * Switches the controller to a new user token, with null meaning "offline", and reinitialises only
 * when the token actually changes.
 */
package com.calvotro.clover_cloud.cloudpage

import com.calvotro.daysmatter.cosmi.JobLogger

suspend fun CSCloudPageController.changeUserBody(newUserToken: String?) {
    val newTokenOrOffline = newUserToken ?: "offline"
    JobLogger.log(CSCloudPageController.TAG, ChangeUserLogMessage(newToken = newTokenOrOffline, controller = this))
    if (currentUserToken != newTokenOrOffline) {
        // The store is cleared only when leaving the offline state; a switch between two
        // non-offline tokens keeps it.
        if (currentUserToken == "offline") {
            clearStore()
        }

        currentUserToken = newTokenOrOffline
        initByUserToken(currentUserToken)
    }
}
