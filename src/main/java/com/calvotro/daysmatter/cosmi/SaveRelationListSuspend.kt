/*
 * Applies a batch of relations to the default Realm on an IO thread, one transaction per relation,
 * and collects the ids that applyRelation reports.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.cldb_android.LocalRelation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LocalRealmDataSource.saveRelationList(
    relationList: List<LocalRelation>
): ArrayList<String?> = withContext(Dispatchers.IO) {
    val clrelationIds = ArrayList<String?>()
    JobLogger.log("LocalRealmDataSource") {
        "save relations: ${relationList.size}"
    }
    // If one relation throws, executeTransaction cancels only that transaction and rethrows, and
    // relations committed earlier stay saved.
    relationList.forEach { relation ->
        realmDefault.executeTransaction { realm ->
            applyRelation(realm, relation)?.let { clrelationIds.add(it) }
        }
    }
    clrelationIds
}
