/*
 * Formats the log line for a page's pause event, with a trailing space.
 */
package com.calvotro.clover_cloud.cloudpage

class PagePauseLogMessage(pageId: String): () -> String {
    private val pageId = pageId
    override fun invoke(): String {
        return "addPage onPause pageId:" + pageId + " "
    }
}
