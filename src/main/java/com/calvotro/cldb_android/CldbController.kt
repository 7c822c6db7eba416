/*
 * Wraps a single CldbHandle in a singleton and runs each call to it through withContext on one
 * dedicated single-thread dispatcher, so handle calls run one at a time, in order. init must
 * finish first: it builds the handle with CldbBuilder and assigns the lateinit cldb that every
 * other handle call reads. applyUnappliedAll runs the paging loop inside a caller-supplied
 * transaction and then calls onFinish. The paging position is kept in a shared mutable offset that
 * is reset to zero whenever a run ends.
 */
package com.calvotro.cldb_android

import android.content.Context
import com.calvotro.cldb_android.model.ClCommitData
import com.calvotro.cldb_android.utils.CLLogHelper
import com.calvotro.daysmatter.cosmi.CldbAppliedCommits
import com.calvotro.daysmatter.cosmi.CldbHandle
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import java.util.concurrent.Executors

internal object CldbController {
    private const val TAG = "CldbController"

    /**
     * One thread backs this dispatcher, so work from separate coroutines never overlaps, and the
     * checks on inited and currentOffsetInTrans are never raced.
     */
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    var inited = false

    /**
     * Paging position shared across recursive calls of applyUnappliedAllInTrans; it is zero at the
     * start of each run because every exit path resets it.
     */
    private var currentOffsetInTrans = 0

    lateinit var cldb: CldbHandle

    suspend fun init(context: Context, dbDirPath: String? = null) =
        withContext(dispatcher) {
            // A repeated init returns here without building a second handle or changing the
            // directory.
            if (inited) return@withContext

            CldbBuilder(context).run {
                if (!dbDirPath.isNullOrEmpty()) {
                    setDbDirPath(dbDirPath)
                }
                cldb = build()
                registerUserModelType("1000000")
            }
            inited = true
        }

    suspend fun allRawEntities() = withContext(dispatcher) {
        cldb.allRawEntities()
    }

    suspend fun deleteAllData() = withContext(dispatcher) {
        cldb.deleteAllData()
    }

    suspend fun applyUnapplied(
        userId: String? = null, limit: Int = 1000, offset: Int = 0,
    ) = withContext(dispatcher) {
        cldb.applyUnapplied(limit, offset, userId)
    }

    suspend fun applyUnappliedAll(
        userId: String? = null, limit: Int = 1000,
        dealWithCommitsInTrans: suspend (CldbAppliedCommits) -> Int,
        runInTransaction: suspend (suspend () -> Unit) -> Unit,
        onFinish: suspend () -> Unit,
    ) = withContext(dispatcher) {
        // The whole recursive paging runs inside the caller's transaction wrapper; onFinish runs
        // only after that wrapper returns normally.
        runInTransaction {
            applyUnappliedAllInTrans(
                userId = userId, limit = limit,
                dealWithCommitsInTrans = dealWithCommitsInTrans,
            )
        }
        onFinish()
    }

    /**
     * Applies unapplied commits page by page, advancing [currentOffsetInTrans] by the count
     * that [dealWithCommitsInTrans] returns, until a page comes back empty.
     */
    suspend fun applyUnappliedAllInTrans(
        userId: String? = null, limit: Int = 1000,
        dealWithCommitsInTrans: suspend (CldbAppliedCommits) -> Int,
    ): Unit = withContext(dispatcher) {
        CLLogHelper.debugLog(TAG) {
            "applyUnappliedAllInTrans userId:$userId limit:$limit currentOffsetInTrans:$currentOffsetInTrans"
        }
        val commits = cldb.applyUnapplied(
            limit = limit, offset = currentOffsetInTrans, userId = userId,
        )
        CLLogHelper.debugLog(TAG) {
            "applyUnappliedAll commits:$commits "
        }
        // A page counts as empty when both parts are null, blank or exactly "[]", e.g. common "[]"
        // and user "" ends the loop.
        if (commits.common.isNotNullOrBlankArray() || commits.user.isNotNullOrBlankArray()) {
            try {
                // The offset grows by the count the callback returns, not by limit: with limit
                // 1000 and a callback returning 1000, the next request uses offset 1000.
                currentOffsetInTrans += dealWithCommitsInTrans(commits)

                applyUnappliedAllInTrans(
                    userId = userId, limit = limit,
                    dealWithCommitsInTrans = dealWithCommitsInTrans,
                )
            } catch (e: Throwable) {
                // Reset before rethrowing so a later run starts again from offset 0 instead of
                // mid-way.
                currentOffsetInTrans = 0
                throw e
            }
        } else {
            currentOffsetInTrans = 0
        }
    }

    fun CharSequence?.isNotNullOrBlankArray(): Boolean {
        return this != null && !isBlank() && this != "[]"
    }

    suspend fun markApplied(
        applyGroupId: String?,
    ) = withContext(dispatcher) {
        // A null id skips the handle call and yields false.
        applyGroupId?.let {
            CLLogHelper.debugLog(TAG) {
                "markApplied applyGroupId:$applyGroupId"
            }
            cldb.markApplied(listOf(applyGroupId))
        } ?: false
    }

    suspend fun markApplied(list: List<String>) = withContext(dispatcher) {
        cldb.markApplied(list)
    }

    suspend fun saveCommits(
        json: String,
        userId: String?,
        silentApply: Boolean,
    ) = withContext(dispatcher) {
        CLLogHelper.debugLog(TAG) {
            "saveCommits commit json:$json"
        }
        cldb.saveCommits(
            json,
            userId,
            silentApply,
        ).also { resultJson ->
            CLLogHelper.debugLog(TAG) {
                "saveCommits resultJson:$resultJson"
            }
        }?.run {
            // A non-null result string is parsed into ClCommitData; a null result is logged as an
            // error and the method returns null.
            ClCommitData.fromJson(this)
        } ?: run {
            CLLogHelper.errorLog(TAG, "saveCommits error: json:$json ")
            null
        }
    }

    suspend fun nextRequest(
        userId: String,
        response: String? = null,
        reset: Boolean = false,
        requireNewSlot: Boolean = false,
        invalidLocalSlot: Boolean = false,
    ) = withContext(dispatcher) {
        cldb.nextRequest(
            userId, response, reset, requireNewSlot, invalidLocalSlot,
        )
    }

    suspend fun registerUserModelType(@Suppress("SameParameterValue") tp: String) =
        withContext(dispatcher) {
            cldb.registerUserModelType(tp)
        }
}
