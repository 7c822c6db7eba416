package com.calvotro.clover_cloud.cloudpage

import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.daysmatter.cosmi.ColorEntry
import com.calvotro.daysmatter.cosmi.Function0

internal class PageDataLog(val pageData: List<ColorEntry<String, CSCellModel>>) : Function0<String> {
    override fun invoke(): String {
        // The output depends on the toString of the list and its entries.
        return "pageData：$pageData"
    }

}
