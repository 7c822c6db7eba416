package com.calvotro.clover_cloud.models.user_entities

/**
 * Base of the account responses: any of them may carry an alert.
 */
open class CSBaseUserEntity : java.io.Serializable {
    var alert: CSAlertEntity? = null
}
