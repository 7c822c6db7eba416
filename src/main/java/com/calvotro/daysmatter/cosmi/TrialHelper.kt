package com.calvotro.daysmatter.cosmi

import android.content.Context

object TrialHelper {
    /**
     * True while the app runs in local mode, with no signed-in cloud account: the data stays in
     * the local store and the cloud migration steps are skipped.
     */
    @JvmStatic
    fun isSavedTrial(context: Context): Boolean = CloudUserStore.getCachedUser(context) == null
}
