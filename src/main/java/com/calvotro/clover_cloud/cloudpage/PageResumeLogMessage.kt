/*
 * Formats the log line for a page's resume event, with a trailing space.
 */
package com.calvotro.clover_cloud.cloudpage

class PageResumeLogMessage(pageId: String): () -> String {
    private val pageId = pageId
    override fun invoke(): String {
        return "addPage onResume pageId:" + pageId + " "
    }
}
