package com.calvotro.clover_cloud.models.user_entities

/**
 * Answer of users/double_authenticate(_policy): policy 0 keeps the session after an alert,
 * policy 1 forces a log-out.
 */
class CSDoubleAuthEntity : CSBaseUserEntity() {
    var success: Boolean? = null
    var policy: Int? = null
}
