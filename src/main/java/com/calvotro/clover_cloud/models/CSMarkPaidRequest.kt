package com.calvotro.clover_cloud.models

/**
 * Body of users/mark_paid.
 */
class CSMarkPaidRequest(val package_name: String?, val product_id: String?, val purchase_token: String?)
