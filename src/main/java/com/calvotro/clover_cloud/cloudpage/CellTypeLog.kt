/*
 * Log message for a cell's type and key-value data, both looked up from the container only when
 * the message is invoked.
 */
package com.calvotro.clover_cloud.cloudpage

import com.calvotro.clover_cloud.cloudpage.utils.stringValue

internal class CellTypeLog(
    val cellId: String,
    val controller: CSCloudPageController,
    val pageId: String
) : Function0<String> {
    override fun invoke(): String {
        val type = controller.container.getCellType(pageId, cellId)
        // A cell with no key-values shows as data:null.
        val data = controller.container.state().cellKeyValue().getAllKeyValueForExternal(cellId)?.let { stringValue(it) }
        return "getCellType cellId：$cellId type:$type,data:$data"
    }

}
