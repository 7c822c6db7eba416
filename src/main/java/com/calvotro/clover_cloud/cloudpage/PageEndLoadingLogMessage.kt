/*
 * Formats the log line for a page finishing its network load, including the success flag.
 */
package com.calvotro.clover_cloud.cloudpage

class PageEndLoadingLogMessage(pageId: String, success: Boolean): () -> String {
    private val pageId = pageId
    private val success = success

    override fun invoke(): String {
        return "pageEndLoadingFromNetwork pageId:" + pageId + " success:" + success
    }
}
