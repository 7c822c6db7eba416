package com.calvotro.clover_cloud.iap.models

import java.io.Serializable

/**
 * A cloud-storage plan as the server lists it (Gson, field names as in the JSON): storage in MB,
 * the billing period (0 day, 1 week, 2 month, 3 year) and the price with its pre-discount price.
 */
class CSIapProduct : Serializable {
    var product_id: String? = null
    var product_type: String? = null
    var storage: Int? = null
    var period_unit: Int? = null
    var amount: String? = null
    var amount_origin: String? = null
}
