package com.calvotro.daysmatter.cosmi

import android.content.Context

object TrialHelper {
    /**
     * True on a first install (the package was never updated): there is no V2 data to carry over,
     * so the V3 migration is skipped and no failed-migration dialog applies. The migration code
     * logs this value as isFirstInstall (MigrationRepairState).
     */
    @JvmStatic
    fun isSavedTrial(context: Context): Boolean = SystemCompat.isFreshInstall(context)
}
