/*
 * Formats the log line for a page's stop event, with a trailing space.
 */
package com.calvotro.clover_cloud.cloudpage

class PageStopLogMessage(pageId: String): () -> String {
    private val pageId = pageId
    override fun invoke(): String {
        return "addPage onStop pageId:" + pageId + " "
    }
}
