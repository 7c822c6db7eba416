/*
 * Result of a mark-paid request that, on success, writes its receipts into a cloud page store and
 * hands itself as JSON to the page's script.
 */
package com.calvotro.clover_cloud.models.user_entities

import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.ScriptHandlerKeyType
import com.calvotro.clover_cloud.cloudpage.utils.generateExternalValue
import com.calvotro.clover_cloud.iap.models.CSUserReceipt

class CSMarkPaidEntity : CSBaseUserEntity() {
    var success: Boolean = false
    var unified_receipts_info: List<CSUserReceipt>? = null
    var products_info: Map<String, Int>? = null

    /**
     * Chainable setter returning this.
     */
    fun setProducts_info_2(products_info: Map<String, Int>?): CSMarkPaidEntity {
        this.products_info = products_info
        return this
    }

    fun saveReceiptsToCloudPage(controller: CSCloudPageController?) {
        // Returns early, touching nothing, if controller is null, success is false or receipts are
        // null; otherwise the store write, script call and IAP update run in this order.
        controller ?: return
        if (!success) {
            return
        }
        val receipts = unified_receipts_info ?: return
        controller.insertStoreValue(
            "_unified_receipts_info",
            CSUserReceipt.listToJson(receipts).generateExternalValue()
        )
        controller.evaluateScript(
            ScriptHandlerKeyType.KEY_RECEIPTS_DID_MARK_PAID,
            CSCloudPageController.gson.toJson(this)
        )
        controller.updateIapByStoreValue()
    }
}
