/*
 * Formats the log line marking that container setup for a user token has finished.
 */
package com.calvotro.clover_cloud.cloudpage

class InitContainerEndLogMessage(userToken: String): () -> String {
    private val userToken = userToken
    override fun invoke(): String {
        return "init userToken:" + this.userToken + " container end"
    }
}
