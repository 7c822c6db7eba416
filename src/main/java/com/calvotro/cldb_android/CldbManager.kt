/*
 * Keeps a local virtual store, a commit store and a network controller in step for one user and
 * one slot. A save turns local data into request JSON, stores it as commits, then applies each
 * returned commit to the virtual layer and marks its group applied. Sync is a chain of recursive
 * calls. Each call gets the next request from the commit store and sends it if it carries JSON,
 * then feeds the response into the next call under the same token. When a request has no JSON, all
 * unapplied commits are applied in one transaction. `init` must run before any other method,
 * because it sets the lateinit fields they use.
 */
package com.calvotro.cldb_android

import android.app.Application
import com.calvotro.cldb_android.model.ClCommitData
import com.calvotro.cldb_android.model.ClCommitEntity
import com.calvotro.cldb_android.model.ClModel
import com.calvotro.cldb_android.model.ClSyncVirtualRemoteValue
import com.calvotro.cldb_android.model.ClVirtualSchema
import com.calvotro.cldb_android.net.CldbNetWorkController
import com.calvotro.cldb_android.utils.CLLogHelper
import com.calvotro.cldb_android.utils.ClSharedPreferencesHelper
import com.calvotro.cldb_android.utils.generateRandomUUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.util.concurrent.atomic.AtomicBoolean

class CldbManager {

    lateinit var virtualLayer: ClVirtualLayer
    internal val cldbController = CldbController
    private lateinit var netWorkController: CldbNetWorkController
    private lateinit var userDataController: UserDataController
    private lateinit var clSharedPreferencesHelper: ClSharedPreferencesHelper
    private lateinit var syncStateListener: SyncStateListener
    /**
     * True from the start of a sync chain until `nextRequest` returns null or a request arrives
     * with no JSON.
     */
    private val _isDownloading = MutableStateFlow(false)
    val isDownloading: StateFlow<Boolean> = _isDownloading

    private val _currentSlotIdFlow = MutableStateFlow<String?>(null)
    val currentSlotIdFlow: StateFlow<String?> = _currentSlotIdFlow

    /**
     * Returns null when there is no user or no current slot. Otherwise it returns the virtual
     * layer's flow for that user, slot and category.
     */
    fun observeVirtualRemoteValueByCategory(categoryId: String): Flow<List<ClSyncVirtualRemoteValue>>? {
        val userId = userDataController.getUserId() ?: return null
        val slotId = this.currentSlotId ?: return null
        return virtualLayer.observeVirtualRemoteValueByCategory(userId, slotId, categoryId)
    }

    /**
     * Each write also updates the flow and the shared preferences, so it needs
     * `clSharedPreferencesHelper` to be set first.
     */
    var currentSlotId: String? = null
        set(value) {
            field = value
            _currentSlotIdFlow.value = value
            clSharedPreferencesHelper.currentSlotId = value
        }
    /**
     * Token of the sync chain in progress; null when no chain is running.
     */
    var currentRequestToken: String? = null
    /**
     * Set when any request in the current chain got a null response; it stops `lastSyncTime` from
     * being updated at the end of the chain.
     */
    private var currentSyncRequestFailed = false
    var onSlotIdUpdate: ((String) -> Unit)? = null

    // 删除本地数据期间暂停同步
    private val needPause = AtomicBoolean(false)

    /**
     * Group ids collected while unapplied commits are applied; they are marked applied in bulk in
     * `onFinish`, then cleared.
     */
    private val appliedGroupIdList = mutableListOf<String>()

    private val TAG = "CldbManager"

    /**
     * Once set, later `init` calls return at once and their arguments are ignored.
     */
    private var inited = false

    @JvmOverloads
    suspend fun init(
        application: Application,
        cldbName: String? = null,
        dbName: String,
        definitionsJson: String,
        localDbController: LocalDbController,
        cldbNetWorkController: CldbNetWorkController,
        userDataController: UserDataController,
        syncStateListener: SyncStateListener,
        logRecorder: LocalLogRecorder? = null
    ) {
        if (inited) {
            return
        }
        inited = true
        CLLogHelper.localLogRecorder = logRecorder
        clSharedPreferencesHelper = ClSharedPreferencesHelper(application)
        // Must follow the helper's creation, because the `currentSlotId` setter writes back
        // through the helper.
        currentSlotId = clSharedPreferencesHelper.currentSlotId
        cldbController.init(application, cldbName)
        virtualLayer = ClVirtualLayer(
            application,
            dbName,
            definitionsJson,
            localDbController
        )
        netWorkController = cldbNetWorkController
        this.userDataController = userDataController
        this.syncStateListener = syncStateListener
    }

    suspend fun saveModel(
        attributes: Collection<Any>? = null,
        relations: Collection<LocalRelation>? = null,
        requireNewSlot: Boolean = false,
        isDeleted: Boolean = false
    ) {
        val requestJson: String =
            virtualLayer.saveLocalData(attributes?.toList(), relations?.toList(), isDeleted)
        // An empty string means there is nothing to commit.
        if (requestJson.isEmpty()) return
        var userId: String? = null
        // A user id is passed only when attributes are non-empty and every one is a
        // `ClSyncVirtualRemoteValue`. For example, `[remoteValue]` passes the id, but
        // `[remoteValue, otherModel]` or relations alone pass null.
        attributes?.let {
            if (it.isNotEmpty()) {
                val remoteValue =
                    it.filter { item -> item !is ClSyncVirtualRemoteValue }
                if (remoteValue.isEmpty()) {
                    userId = userDataController.getUserId()
                }
            }
        }

        // If no commits come back, nothing is applied.
        val cldbAppliedCommits = cldbController.saveCommits(requestJson, userId, requireNewSlot) ?: return
        cldbAppliedCommits.forEach {
            virtualLayer.applyCldbData(it)
            cldbController.markApplied(it.apply_group_id)
        }
    }

    @Throws(Exception::class)
    suspend fun restoreBackupData(commitsJson: String, requireNewSlot: Boolean, keepLocalData: Boolean = false) {
        // Both stores and the remote values are wiped before the backup commits are saved; with
        // keepLocalData (commits made of the local data itself) the local store stays.
        cldbController.deleteAllData()
        if (!keepLocalData) virtualLayer.deleteAllData(requireNewSlot, true)
        virtualLayer.deleteAllVirtualRemoteValue()
        // Unlike `saveModel`, a null result here throws, so the caller learns that the restore
        // failed.
        val cldbAppliedCommits =
            cldbController.saveCommits(commitsJson, null, requireNewSlot)
                ?: throw IllegalStateException("restoreBackupData failed to save commits")
        cldbAppliedCommits.forEach {
            virtualLayer.applyCldbData(it)
            cldbController.markApplied(it.apply_group_id)
        }
    }

    /**
     * `progressBlock` runs once with the schema and returns models grouped by `ClModel`. Models
     * the virtual layer cannot convert (null) are skipped.
     */
    suspend fun generateAllCommit(progressBlock: suspend (ch: ClVirtualSchema) -> Map<ClModel, List<Any>>): List<ClCommitEntity> {
        val allCommits: MutableList<ClCommitEntity> = mutableListOf<ClCommitEntity>()
        val schemaModel = virtualLayer.schemaModel
        val map = progressBlock.invoke(schemaModel)
        for ((key, list) in map) {
            for (model in list) {
                val clCommitEntity =
                    virtualLayer.localToClCommitEntity(model, key, null, false) ?: continue
                allCommits.add(clCommitEntity)
            }
        }
        return allCommits
    }

    /**
     * Errors are logged and swallowed. If an earlier delete throws, the later ones are skipped.
     */
    suspend fun clearCldb(requireNewSlot: Boolean) {
        try {
            cldbController.deleteAllData()
            virtualLayer.deleteAllData(requireNewSlot, true)
            virtualLayer.deleteAllVirtualRemoteValue()
        } catch (e: Exception) {
            CLLogHelper.errorLog(TAG, "clearCldb: 删除所有数据失败", e)
        }
    }

    suspend fun deleteAllUserRemoteValue() {
        virtualLayer.deleteAllVirtualRemoteValue()
    }

    /**
     * Null when there is no user, no slot, or no stored value for this model id and key.
     */
    suspend fun getUserRemoteValue(modelId: String, key: String): String? {
        val userId = userDataController.getUserId() ?: return null
        val slotId = this.currentSlotId ?: return null
        val remoteValue = virtualLayer.getVirtualRemoteValue(
            userId,
            slotId,
            modelId,
            key
        )
        return remoteValue?.value

    }

    /**
     * Reuses the stored value for this category and key, or creates one. It then saves it through
     * `saveModel` as a one-item list of remote values, so the user id goes with the commits.
     */
    suspend fun saveUserRemoteValue(category: String, key: String, value: String) {
        CLLogHelper.debugLog(TAG) { "saveUserRemoteValue $category - $key :$value userId = ${userDataController.getUserId()} currentSlotId=$currentSlotId" }
        val slotId = this.currentSlotId ?: return
        val userId = userDataController.getUserId() ?: return
        (virtualLayer.getVirtualRemoteValue(
            userId,
            slotId, category, key
        )
            ?: ClSyncVirtualRemoteValue.createModel(category, key, currentSlotId!!, userId)
                ).also {
            it.value = value
            saveModel(listOf(it))
        }
    }

    /**
     * One step of the sync chain. The outer call starts it; later steps call back in with the last
     * response, the failure flag and the chain's token.
     */
    suspend fun syncData(
        requireNewSlot: Boolean = false,
        invalidLocalSlot: Boolean = false,
        lastResponseJson: String? = null,
        requestFailed: Boolean = false,
        requestToken: String? = null
    ) {
        CLLogHelper.debugLog(TAG) {
            "syncData: needPause=${needPause.get()} requireNewSlot = $requireNewSlot invalidLocalSlot = $invalidLocalSlot lastResponseJson:$lastResponseJson"
        }
        if (needPause.get()) return
        val userId = userDataController.getUserId()
        CLLogHelper.debugLog(TAG) {
            "syncData: requestToken = $requestToken currentRequestToken = $currentRequestToken userId:$userId lastResponseJson:$lastResponseJson"
        }
        // With no user, the slot is cleared, and the null is also persisted to preferences.
        if (userId == null) {
            this@CldbManager.currentSlotId = null
            return
        }
        // 已有进行中的同步请求链时，忽略其他请求
        if (currentRequestToken != null && currentRequestToken != requestToken) {
            return
        }

        // Starting a chain: the failure flag is reset, and the given token or a new UUID is
        // adopted. Recursive calls pass `currentRequestToken`, so they pass the check above.
        if (currentRequestToken == null) {
            currentSyncRequestFailed = false
            currentRequestToken = requestToken ?: generateRandomUUID()
        }
        _isDownloading.value = true
        CLLogHelper.debugLog(TAG) { "userId = $userId lastResponseJson:$lastResponseJson" }
        val request = cldbController.nextRequest(
            userId,
            lastResponseJson,
            requestFailed,
            requireNewSlot,
            invalidLocalSlot
        )
        // No further request means the chain is over.
        if (request == null) {
            currentRequestToken = null
            _isDownloading.value = false
            return
        }
        CLLogHelper.debugLog(TAG) { "userId = $userId 缓存 request:$request" }
        // While local data is deleted, `needPause` makes other `syncData` calls return early. The
        // `finally` block lifts the pause even if deleting fails.
        if (request.dataDeleted) {
            needPause.set(true)
            try {
                virtualLayer.deleteAllData() // 删除所有数据
            } catch (e: Exception) {
                CLLogHelper.errorLog(
                    TAG,
                    "userId = $userId syncData: 删除所有数据失败",
                    e
                )
            } finally {
                needPause.set(false)
            }
        }
        request.slotId?.let {
            // 如果返回的 slotId 和本地的 slotId 不一致，则回调 onSlotIdUpdate
            if (it != currentSlotId) {
                onSlotIdUpdate?.invoke(it)
            }
        }
        // Assigned even when `request.slotId` is null, so a request without a slot clears the
        // stored one.
        currentSlotId = request.slotId

        val json = request.json
        if (json != null) {
            val response = netWorkController.request(json)
            // A null response counts as a failed request. It is passed on so the commit store can
            // choose the next request.
            val requestFailed = response == null
            if (requestFailed) {
                currentSyncRequestFailed = true
            }
            syncData(
                requestFailed = requestFailed, lastResponseJson = response,
                requestToken = currentRequestToken
            )
        } else {
            _isDownloading.value = false
            // Common commit groups are applied before user groups, inside
            // `virtualLayer.runIntrans`. The lambda returns how many commits it applied.
            // `onFinish` marks the collected groups applied, saves pending relations and reports
            // success.
            cldbController.applyUnappliedAll(
                userId = userId,
                dealWithCommitsInTrans = { commits ->
                    CLLogHelper.debugLog(TAG) { "applyUnappliedAll: commits:$commits" }
                    var count = 0
                    commits.common?.let { json ->
                        ClCommitData.fromJson(json)?.let {
                            it.forEach {
                                CLLogHelper.debugLog(TAG) { "applyUnappliedAll id ${it.apply_group_id}: common size:${it.commits?.size}" }
                                // A group with null commits adds 0. Groups of 3 and 2 commits make
                                // the lambda return 5.
                                count += it.commits?.size ?: 0
                                virtualLayer.applyCldbData(it, true)
                                // A group without an id is applied but never collected, so
                                // `onFinish` does not mark it.
                                it.apply_group_id?.let { groupId -> appliedGroupIdList.add(groupId) }
                                CLLogHelper.debugLog(TAG) { "applyUnappliedAll: common size:${it.commits?.size} finished " }
                            }
                        }
                    }
                    commits.user?.let { json ->
                        ClCommitData.fromJson(json)?.let {
                            it.forEach {
                                CLLogHelper.debugLog(TAG) { "applyUnappliedAll: user size:${it.commits?.size}" }
                                count += it.commits?.size ?: 0
                                virtualLayer.applyCldbData(it, true)
                                it.apply_group_id?.let { groupId -> appliedGroupIdList.add(groupId) }
                                CLLogHelper.debugLog(TAG) { "applyUnappliedAll: user size:${it.commits?.size} finished" }
                            }
                        }
                    }
                    count
                },
                runInTransaction = {
                    virtualLayer.runIntrans(it)
                },
                onFinish = {
                    val result = cldbController.markApplied(appliedGroupIdList)
                    CLLogHelper.debugLog(TAG) { "applyUnappliedAll: onFinish appliedGroupIdList size:${appliedGroupIdList.size} result:$result" }
                    appliedGroupIdList.clear()
                    virtualLayer.saveAllUnAppliedRelation()
                    if (!currentSyncRequestFailed) {
                        // 请求失败的情况不更新同步时间
                        clSharedPreferencesHelper.lastSyncTime = System.currentTimeMillis()
                    }
                    syncStateListener.onSyncSuccess()
                }
            )
        }

        // Runs after each call returns, including after the recursive steps, so the next call
        // starts a new chain.
        currentRequestToken = null
    }
}
