/*
 * Gson fills these fields from the account response; the alert comes from CSBaseUserEntity.
 */
package com.calvotro.clover_cloud.models.user_entities

/**
 * Answer of users/current.
 */
class CSRefreshUserEntity : CSBaseUserEntity() {
    var success: Boolean = false
    var user: CSUserEntity? = null
    var products_info: Map<String, Int>? = null
    var storage_access_credentials: CSStorageAccessCredentials? = null

    /**
     * Camel-case accessor for the credentials field.
     */
    fun getStorageAccessCredentials(): CSStorageAccessCredentials? = storage_access_credentials
}
