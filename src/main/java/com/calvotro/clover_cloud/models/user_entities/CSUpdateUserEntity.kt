package com.calvotro.clover_cloud.models.user_entities

/**
 * Clover Cloud
 * Class: CSUpdateUserEntity
 */
class CSUpdateUserEntity : CSBaseUserEntity() {
    /**
     * 是否更新成功
     */
    var success: Boolean = false

    /**
     * 用户实体
     */
    var user: CSUserEntity? = null

}
