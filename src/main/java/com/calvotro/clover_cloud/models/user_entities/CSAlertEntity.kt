package com.calvotro.clover_cloud.models.user_entities

/**
 * Alert carried by a response; its title is shown as a toast.
 */
class CSAlertEntity : java.io.Serializable {
    var title: String? = null
    var message: String? = null
}
