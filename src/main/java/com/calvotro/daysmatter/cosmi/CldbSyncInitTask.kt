package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * Asks the server for the sync status and offers the first-sync window when sync has not been
 * set up yet.
 */
class CldbSyncInitTask(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.dummyField.getStatusAndShowSyncInit(activity)
    }
}
