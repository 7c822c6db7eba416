/*
 * Formats the log line for a page starting to load from the network.
 */
package com.calvotro.clover_cloud.cloudpage

class PageBeginLoadingLogMessage(pageId: String): () -> String {
    private val pageId = pageId
    override fun invoke(): String {
        return "pageBeginLoadingFromNetwork pageId:$pageId"
    }
}
