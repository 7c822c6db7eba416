/*
 * Passes each received user-state message unchanged to the owning controller's
 * handleMessageUserState.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_cloud.models.message.CSMessageUserState

internal class UserStateListener(
    private val owner: CloudNetController
) : CloudNetController.MessageStateListener {

    override fun onReceived(message: CSMessageUserState) {
        owner.handleMessageUserState(message)
    }
}
