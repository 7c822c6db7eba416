/*
 * Adapts cldp values for this module: an ExternalValue is read as text or an Int, and
 * ShareSheet.show opens the sheet in a bottom sheet on the page registered under pageId, where
 * text wins over bytes.
 */
package com.calvotro.clover_cloud.cloudpage.utils

import com.calvotro.clover_cloud.cloudpage.getPage
import com.prilelin.cldp.ExternalValue
import com.prilelin.cldp.ShareSheet
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.page.CSCloudPageBottomSheet

internal fun ExternalValue.stringValue(): String? {
    return if (text != null) {
        text
    } else if (bytes != null) {
        // Each element is narrowed with toByte and the resulting array is decoded as UTF-8.
        String(bytes!!.map { it.toByte() }.toTypedArray().toByteArray())
    } else {
        null
    }
}

internal fun ExternalValue.intValue(): Int? {
    return if (integer != null) {
        integer!!.toInt()
    } else {
        null
    }
}

internal fun ShareSheet.show(pageId: String, cellId: String, extra: String? = null) {
    val loadPage = CSCloudPageController.getPage(pageId)
    val dlg = CSCloudPageBottomSheet.newInstance(
        this, pageId, cellId, extra
    )
    // When no page is found for pageId, the dialog is built but not shown.
    loadPage?.showShareSheet(dlg)
}
