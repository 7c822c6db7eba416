/*
 * Formats the log line for a raw external response and its path on demand, ending in a trailing
 * space.
 */
package com.calvotro.clover_cloud.cloudpage

class HandleExternalResponseLogMessage(path: String, responseString: String): () -> String {
    private val path = path
    private val responseString = responseString
    override fun invoke(): String {
        return "handleExternalResponse path:" + path + " responseString:" + responseString + " "
    }
}
