package com.calvotro.daysmatter.cosmi

/**
 * Without a realm, this returns the receiver itself, not a copy.
 */
fun <T : RealmObject> T.copyFromRealm(): T {
    return this.realm?.copyFromRealm(this, 0) ?: this
}
