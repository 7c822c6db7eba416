package com.calvotro.clover_cloud.iap.models

import com.google.gson.Gson
import java.io.Serializable

/**
 * A cloud-storage purchase of the user (Gson, field names as in the JSON): the plan's type and
 * when it runs out, in seconds since the epoch.
 */
class CSUserReceipt : Serializable {
    var product_type: String? = null
    var expires_at: Long? = null

    /** A receipt without an end date does not run out. */
    fun isExpired(): Boolean {
        val end = expires_at ?: return false
        return end * 1000 < System.currentTimeMillis()
    }

    companion object {
        private val gson = Gson()

        /** The receipts as the JSON list they came in. */
        @JvmStatic
        fun listToJson(receipts: List<CSUserReceipt>): String = gson.toJson(receipts)
    }
}
