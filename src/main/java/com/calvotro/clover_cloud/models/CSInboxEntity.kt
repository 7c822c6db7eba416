package com.calvotro.clover_cloud.models

/**
 * The cloud inbox (comm/inbox): its entries, newest first as the server sends them.
 */
class CSInboxEntity : java.io.Serializable {
    var entries: List<EntriesEntity>? = null

    class EntriesEntity : java.io.Serializable {
        var token: String? = null
        var title: String? = null
        var summary: String? = null
        var url: String? = null
        var published_at: Long = 0
        var user_nickname: String? = null
        var user_username: String? = null
        var user_avatar_url: String? = null
        var isRead: Boolean = false
    }
}
