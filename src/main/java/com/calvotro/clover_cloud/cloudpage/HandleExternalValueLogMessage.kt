/*
 * Formats the log line for a converted external value. The controller's user token is read when
 * the message is invoked, so it shows the token at logging time.
 */
package com.calvotro.clover_cloud.cloudpage

import com.prilelin.cldp.ExternalValue

class HandleExternalValueLogMessage(controller: CSCloudPageController, path: String, value: ExternalValue): () -> String {
    private val controller = controller
    private val path = path
    private val value = value
    override fun invoke(): String {
        return "handleExternalResponse currentUserToken:" + controller.currentUserToken + " path:" + path + " ExternalValue:" + value + " "
    }
}
