/*
 * Formats the log line for starting initialisation with a user token, including the controller's
 * string form.
 */
package com.calvotro.clover_cloud.cloudpage

class InitUserTokenLogMessage(userToken: String, controller: CSCloudPageController): () -> String {
    private val userToken = userToken
    private val controller = controller
    override fun invoke(): String {
        return "init userToken:" + userToken + " this:" + controller
    }
}
