/*
 * Formats the log line for a page's destroy event, with a trailing space.
 */
package com.calvotro.clover_cloud.cloudpage

class PageDestroyLogMessage(pageId: String): () -> String {
    private val pageId = pageId
    override fun invoke(): String {
        return "addPage onDestroy pageId:" + pageId + " "
    }
}
