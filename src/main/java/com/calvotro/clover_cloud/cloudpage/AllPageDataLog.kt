/*
 * Produces a log line listing one page's external key-values, read from the container state each
 * time the message is invoked.
 */
package com.calvotro.clover_cloud.cloudpage

import com.calvotro.clover_cloud.cloudpage.utils.stringValue

internal class AllPageDataLog(val controller: CSCloudPageController, val pageId: String) : Function0<String> {
    override fun invoke(): String {
        val allKeyValueForExternal = controller.container.state().pagePositions().getAllKeyValueForExternal(pageId)
        // A page with no entry prints as "all page data: null".
        return "all page data: " + allKeyValueForExternal?.let{stringValue(it)}
    }

}
