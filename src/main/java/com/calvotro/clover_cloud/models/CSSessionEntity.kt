package com.calvotro.clover_cloud.models

/**
 * Answer of users/devices/{uuid}/m_session: the web session and the domain it is for.
 */
class CSSessionEntity {
    var m_session: String? = null
    var domain: String = ""
}
