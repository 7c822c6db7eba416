/*
 * Fixed log message marking the start of loading data for one page.
 */
package com.calvotro.clover_cloud.cloudpage


internal class LoadPageDataStartLog(val pageId: String) : Function0<String> {
    override fun invoke(): String {
        return " loadPageData start pageId:$pageId"
    }

}
