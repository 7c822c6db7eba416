package com.calvotro.clover_cloud.models.user_entities

/**
 * Confirmation options of a sign-in: how many digits the mailed code has and how many seconds to
 * wait before it can be sent again.
 */
class CSConfirmEntity : java.io.Serializable {
    var digits: Int = 0
    var retry: Long? = null
}
