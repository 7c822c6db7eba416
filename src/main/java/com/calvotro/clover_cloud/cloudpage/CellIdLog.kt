/*
 * Formats cell-id values captured at construction, so the message shows them as they were when the
 * log object was created.
 */
package com.calvotro.clover_cloud.cloudpage

import com.prilelin.cldp.PagePosition

internal class CellIdLog(
    val cellIdArray: String,
    val cellIdList: List<String>,
    val pos: PagePosition
) : Function0<String> {
    override fun invoke(): String {
        return "cellIdArray:$cellIdArray ,cellIdList：$cellIdList key:$pos"
    }

}
