/*
 * Wraps the four lists read from a backup, with its version code, in an object shaped like a
 * compiled suspend block. A launcher calls invoke with a scope and a continuation, and invoke runs
 * copyBackupModelsCoroutine on the lists, passing a callback that invokes onComplete.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * copyBackupModelsCoroutine as the coroutine block DateBackupManager launches after reading an old
 * backup. Missing lists count as empty.
 */
class CopyBackupModelsCoroutine(
    private val dateCategories: List<RealmDateCateModel>?,
    private val dateContents: List<RealmDateContentModel>?,
    private val entriesRelations: List<RealmEntriesRelationModel>?,
    private val backgroundImages: List<RealmBackgroundImageModel>?,
    private val versionCode: Int,
    private val onComplete: Function0<*>,
    completion: Continuation<*>?
) : Function2<CoroutineScope, Continuation<Any?>, Any?> {
    /**
     * Runs the call on the current thread without dispatch. The return value is the call's result
     * when it ends at once, and COROUTINE_SUSPENDED otherwise, in which case the continuation is
     * resumed later.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? =
        (suspend {
            // orEmpty turns each null list into an empty one before the copy.
            copyBackupModelsCoroutine(
                dateCategories.orEmpty(), dateContents.orEmpty(), entriesRelations.orEmpty(),
                backgroundImages.orEmpty(), versionCode
            ) { onComplete.invoke() }
        }).startCoroutineUninterceptedOrReturn(continuation)
}
