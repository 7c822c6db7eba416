/*
 * Shows the repository's block window with the context's localized please-wait text.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context

suspend fun repairCompletedV3MigrationSnapshotIfNeeded(context: Context) {
    ModelPresenter.modelRepository().showBlockWindow(
        context.getString(R.string.please_wait)
    )
}
