/*
 * Extensions that return detached copies of Realm objects.
 */
package com.calvotro.daysmatter.cosmi

import io.realm.RealmObject

/**
 * Copies at depth 0, so linked objects are not copied. An object with no Realm is returned as the
 * same instance.
 */
fun <T : RealmObject> T.copyFromRealm(): T {
    return this.realm?.copyFromRealm(this, 0) ?: this
}

/** Detached copies of every element (see [copyFromRealm]). */
fun <T : RealmObject> List<T>.copyFromRealm(): List<T> = map { it.copyFromRealm() }

fun <T : RealmObject> unmanagedCopy(model: T): T = model.copyFromRealm()
