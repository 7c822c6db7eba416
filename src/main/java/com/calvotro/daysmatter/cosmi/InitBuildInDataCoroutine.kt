/*
 * Seeds the database with built-in categories and default events when it finds fewer than four
 * categories. It first awaits a shared init job, then counts categories on the IO dispatcher. It
 * then writes four categories and three default dates, and records the default event ids in
 * AppSettings and in shared preferences as JSON. The job's result is signalled in finally, so
 * waiters resume even if seeding throws.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.preference.PreferenceManager
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.google.gson.Gson
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun initBuildInDataCoroutine(context: Context) {
    // Held until the built-in data has been written, released on every exit path
    ModelPresenter.getInitBuildInDataJob().await()
    try {
        val dataSource = ModelPresenter.localRealmDataSource()
        val dataRealm = dataSource.realmDefault
        val categoryCount = withContext(Dispatchers.IO) {
            dataRealm.where(RealmDateCateModel::class.java).count().toInt()
        }
        // With four or more categories nothing is written. For example, a count of 2 still saves
        // all four, with ids 1 to 4.
        if (categoryCount < 4) {
            val realm = Realm.getDefaultInstance()
            // use closes this Realm instance once the four category saves finish.
            realm.use {
                RealmDateCateModel.saveSync(context, it, RealmDateCateModel(1))
                RealmDateCateModel.saveSync(context, it, RealmDateCateModel(2))
                RealmDateCateModel.saveSync(context, it, RealmDateCateModel(3))
                RealmDateCateModel.saveSync(context, it, RealmDateCateModel(4))
            }
            val workInKoreaId = DateEventHelper.generateUuid()
            val raisedMoneyId = DateEventHelper.generateUuid()
            val backVisitId = DateEventHelper.generateUuid()
            DateEventHelper.createDefaultDates(context, workInKoreaId, raisedMoneyId, backVisitId).forEach { model ->
                ModelPresenter.saveModel(model as RealmDateContentModel, null)
            }
            val defaultEventIds = arrayListOf(workInKoreaId, raisedMoneyId, backVisitId)
            AppSettings.defaultEventIds = defaultEventIds
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit()
                    .putString("PREFERENCE_NAME_DEFAULT_EVENT_ID", Gson().toJson(defaultEventIds))
                    .apply()
        }
    } finally {
        ModelPresenter.getInitBuildInDataJob().onResult(null)
    }
}
