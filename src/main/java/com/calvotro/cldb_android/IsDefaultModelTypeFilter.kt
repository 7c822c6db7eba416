package com.calvotro.cldb_android

import com.calvotro.cldb_android.model.ClCommitEntity

// Selects commits whose model type marks them as relations
internal object IsDefaultModelTypeFilter : Function1<ClCommitEntity, Boolean> {
    /**
     * Exact string match, so model_type must be formatted exactly like this.
     */
    override fun invoke(it: ClCommitEntity): Boolean = it.model_type == "100000"
}
