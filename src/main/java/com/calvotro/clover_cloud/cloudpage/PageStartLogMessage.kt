/*
 * Formats the log line for a page's start event, with a trailing space.
 */
package com.calvotro.clover_cloud.cloudpage

class PageStartLogMessage(pageId: String): () -> String {
    private val pageId = pageId
    override fun invoke(): String {
        return "addPage onStart pageId:" + pageId + " "
    }
}
