/*
 * Log message with a page's scope key-values, read from container state when invoked. A missing
 * scope prints as null after the colon.
 */
package com.calvotro.clover_cloud.cloudpage

import com.calvotro.clover_cloud.cloudpage.utils.stringValue

internal class PageScopeLog(val pageId: String, val controller: CSCloudPageController) : Function0<String> {
    override fun invoke(): String {
        val pageScope = controller.container.state().pageScope().getAllKeyValueForExternal(pageId)
        return " pageScope pageId:$pageId : " + pageScope?.let {stringValue(it) }
    }

}
