/*
 * Maps a commit to its model id, which may be null.
 */
package com.calvotro.cldb_android

import com.calvotro.cldb_android.model.ClCommitEntity

internal object ModelIdSelector : Function1<ClCommitEntity, String?> {
    override fun invoke(commitModel: ClCommitEntity): String? = commitModel.model_id
}
