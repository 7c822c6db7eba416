/*
 * Restores backed-up category, content, background-image and relation models into the cldb store,
 * then reports completion on the main thread. The store is cleared first. Category, content and
 * image saves then run concurrently as async children of the receiver scope. The three relation
 * saves are created lazily and start only at the second awaitAll, after the first group has
 * finished, so relations are written after the models they link.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * A null list skips its own save but not the others; onCopyAwaited may be null.
 */
suspend fun CoroutineScope.copyBackupModelsAwait(cateModelList: List<RealmDateCateModel>?, contentModelList: List<RealmDateContentModel>?, bgImageModelList: List<RealmBackgroundImageModel>?, realmEventRelationModelList: List<RealmEntriesRelationModel>?, bgImageCount: Int, onCopyAwaited: (() -> Unit)?) {

    "ModelPresenter".jobLog({ "copy backup models cate: ${cateModelList?.size}, content: ${contentModelList?.size}, image: ${bgImageModelList?.size}, relation: ${realmEventRelationModelList?.size}" })
    "ModelPresenter".jobLog({ "copy backup image count: $bgImageCount" })

    val policy: String? = null
    // The clear runs before any save job is created, so it cannot wipe models this call writes.
    if (policy != BACKUP_POLICY.migrateToV3.name && policy != BACKUP_POLICY.merge.name) {
        ContextHelper.cldbDataSource().cldbManager.clearCldb(true)
    }

    val saveCateJob = async {
        "ModelPresenter".jobLog({"save cate model"})
        if (cateModelList != null) {
            ContextHelper.cldbDataSource().saveAttributes(cateModelList)
        }
    }
    val saveContentJob = async {
        "ModelPresenter".jobLog({"save content model"})
        if (contentModelList != null) {
            ContextHelper.cldbDataSource().saveAttributes(contentModelList)
        }
    }
    val clearImage = true
    val saveImageJob = async {
        // Images are touched only when bgImageCount is at least 20: with 19 nothing is deleted or
        // saved, with 20 the existing images are deleted and the backup images saved.
        if (bgImageCount > 19) {
            "ModelPresenter".jobLog({ "clear image" })
            if (clearImage) {
                val localRealmDataSource = ContextHelper.localRealmDataSource()
                val cldb = ContextHelper.cldbDataSource()
                // The image list is read on the IO dispatcher, and deletions run after it returns.
                val imageList = withContext(Dispatchers.IO) {
                    imageModelListLoader(localRealmDataSource.realmDefault)
                }
                for (image in imageList) {
                    "ModelPresenter".jobLog({"delete cldb image $image"})
                    cldb.deleteAttribute(image)
                }
            }
            "ModelPresenter".jobLog({"save image model"})
            if (bgImageModelList != null) {
                ContextHelper.cldbDataSource().saveAttributes(bgImageModelList)
            }
        }
    }

    // A LAZY job does not run when created; awaitAll starts it. If an earlier awaitAll throws, it
    // never starts.
    val saveEventRelationJob = async(start = CoroutineStart.LAZY) {
        "ModelPresenter".jobLog({"save event relation model"})
        if (realmEventRelationModelList != null) {
            ContextHelper.cldbDataSource().saveAttributes(realmEventRelationModelList)
        }
    }
    val saveImageRelationJob = async(start = CoroutineStart.LAZY) {
        "ModelPresenter".jobLog({"save image relation model"})
        if (bgImageModelList != null) {
            val cldb = ContextHelper.cldbDataSource()
            "CldbDataSource".jobLog({ bgImageModelList })
            // Images missing eventId or imageId get no relation, so a list of three where one
            // lacks imageId yields two relations.
            val relationModels = bgImageModelList.mapNotNull {
                val eventId = it.eventId
                val imageId = it.imageId
                if (eventId != null && imageId != null) {
                    CldbDataSource.LocalRelationFactory.createImageRelation(eventId, imageId, it.type, false)
                }
                else {
                    null
                }
            }
            "CldbDataSource".jobLog({ relationModels })
            val cldbManager = cldb.cldbManager
            cldbManager.saveModel(relations = relationModels)
        }
    }
    val saveEventCategoryRelationJob = async(start = CoroutineStart.LAZY) {
        "ModelPresenter".jobLog({"save event category relation list"})
        if (contentModelList != null) {
            ContextHelper.cldbDataSource().saveCategoryRelations(contentModelList, false, emptyMap())
        }
    }


    // Suspends until every job in the first group completes, and rethrows the first failure.
    awaitAll(saveCateJob, saveContentJob, saveImageJob)
    "ModelPresenter".jobLog({"copy backup files store data complete"})
    awaitAll(saveEventRelationJob, saveImageRelationJob, saveEventCategoryRelationJob)
    "ModelPresenter".jobLog({"copy backup files finished"})
    // The callback is switched to the main dispatcher; a null callback is skipped.
    withContext(Dispatchers.Main) {
        onCopyAwaited?.invoke()
    }
}

/**
 * The receiver string is passed to JobLogger.log as its tag, and the message is passed as a lambda
 * rather than a built string.
 */
private fun String.jobLog(message: () -> Any) = JobLogger.log(this, message)

/** How a backup is copied in: migrateToV3 and merge keep the cldb store, any other policy clears it first. */
internal enum class BACKUP_POLICY { migrateToV3, merge }
