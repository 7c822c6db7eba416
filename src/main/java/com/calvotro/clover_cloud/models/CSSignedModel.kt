package com.calvotro.clover_cloud.models

/**
 * Answer of vendor/purchase/alipay/{productId}: the signed order string for the Alipay SDK and
 * the purchase's source id, which marks it paid afterwards.
 */
class CSSignedModel {
    var req_params: String? = null
    var src_id: String? = null
}
