/*
 * Formats the change-user log line on demand. The controller's current token is read at invoke
 * time, not when the message is built.
 */
package com.calvotro.clover_cloud.cloudpage

class ChangeUserLogMessage(newToken: String, controller: CSCloudPageController): () -> String {
    private val newToken = newToken
    private val controller = controller
    override fun invoke(): String {
        return "changeUser newUserToken:" + newToken + " currentUserToken:" + controller.currentUserToken
    }
}
