package com.calvotro.cldb_android.model

import com.calvotro.cldb_android.utils.fromJson1
import com.google.gson.Gson

/**
 * Commits the store hands back to be applied together, under one apply group id.
 */
data class ClCommitData(
    var apply_group_id: String? = null,
    var commits: List<ClCommitEntity>? = null,
) {
    companion object {
        /**
         * A JSON list of apply groups; null when the JSON is malformed.
         */
        fun fromJson(json: String): List<ClCommitData>? = Gson().fromJson1(json)
    }
}
