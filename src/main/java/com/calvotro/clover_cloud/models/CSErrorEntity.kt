package com.calvotro.clover_cloud.models

import com.calvotro.clover_cloud.models.user_entities.CSAlertEntity
import com.calvotro.clover_cloud.models.user_entities.CSErrorsEntity

/**
 * Error body of the cloud API: a list of errors and an optional alert to show.
 */
class CSErrorEntity : java.io.Serializable {
    var errors: List<CSErrorsEntity>? = null
    var alert: CSAlertEntity? = null
}
