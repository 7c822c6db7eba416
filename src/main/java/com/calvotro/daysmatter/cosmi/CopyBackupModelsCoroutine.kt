/*
 * Hands restored category, event, entry-relation and background-image lists, with a fixed category
 * id and a completion callback, to copyBackupModelsAwait on the IO dispatcher.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun copyBackupModelsCoroutine(
    dateCategories: List<RealmDateCateModel>,
    dateContents: List<RealmDateContentModel>,
    entriesRelations: List<RealmEntriesRelationModel>,
    backgroundImages: List<RealmBackgroundImageModel>,
    fixCategoryId: Int,
    onComplete: () -> Unit
) {
    // The whole copy runs on Dispatchers.IO. onComplete is only passed along and is never called
    // here, so its thread is up to the callee.
    withContext(Dispatchers.IO) {
        copyBackupModelsAwait(
            dateCategories, dateContents, backgroundImages, entriesRelations, fixCategoryId, onComplete
        )
    }
}
