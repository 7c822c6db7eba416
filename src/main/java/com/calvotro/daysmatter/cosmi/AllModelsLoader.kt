/*
 * Reads every stored row of five Realm model types, joins them into one untyped list, and detaches
 * the whole list in a single copy.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.models.RealmDefaultEntriesRelationModel
import com.calvotro.daysmatter.cosmi.models.RealmEntriesRelationModel
import io.realm.Realm
import io.realm.kotlin.where

/**
 * Result order is content, categories, background images, default relations, then relations;
 * JvmSuppressWildcards makes Java see List<Object>.
 */
internal suspend fun allModelsLoader(realm: Realm): List<@JvmSuppressWildcards Any> =
    (realm.where<RealmDateContentModel>().findAll() +
            realm.where<RealmDateCateModel>().findAll() +
            realm.where<RealmBackgroundImageModel>().findAll() +
            realm.where<RealmDefaultEntriesRelationModel>().findAll() +
            realm.where<RealmEntriesRelationModel>().findAll()).copyFromRealm()
