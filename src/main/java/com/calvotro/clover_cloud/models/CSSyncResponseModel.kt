package com.calvotro.clover_cloud.models

import com.google.gson.annotations.SerializedName

/**
 * Answer of the sync host's u/status.json: the account's sync state and the server's limits.
 */
class CSSyncResponseModel(
    val u: UserStatus? = null,
    val server: ServerInfo? = null,
) {
    class UserStatus(
        @SerializedName("has_commits") val isHas_commits: Boolean = false,
    )

    class ServerInfo(
        val upload_per_page: Int = 0,
    )
}
