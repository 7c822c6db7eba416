/*
 * Hides the block window held by the model repository.
 */
package com.calvotro.daysmatter.cosmi

suspend fun repairCompletedV3MigrationSnapshotCheck() {
    ModelPresenter.modelRepository().hideBlockWindow()
}
