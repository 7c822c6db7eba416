/*
 * Listens for user-state messages and hands each one straight to the controller's
 * handleMessageUserState.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.clover_cloud.models.message.CSMessageUserState

class UserStateForwarder(private val controller: CloudNetController) : CloudNetController.MessageStateListener {
    override fun onReceived(state: CSMessageUserState) {
        controller.handleMessageUserState(state)
    }
}
