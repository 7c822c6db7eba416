/*
 * Builds the log text for adding a page only when invoked, pairing the page id with the page's
 * string form.
 */
package com.calvotro.clover_cloud.cloudpage

import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageDisplayPage

class AddPageLogMessage(pageId: String, page: CSCloudPageDisplayPage): () -> String {
    private val pageId = pageId
    private val page = page

    override fun invoke(): String {
        return "addPage pageId:$pageId page:$page"
    }
}
