/*
 * Log message listing page cell entries by their default toString, using the list given at
 * construction.
 */
package com.calvotro.clover_cloud.cloudpage

import com.calvotro.clover_cloud.cloudpage.models.CSCellModel

internal class PageDataLog(val pageData: List<Map.Entry<String, CSCellModel>>) : Function0<String> {
    override fun invoke(): String {
        return "pageData：$pageData"
    }

}
