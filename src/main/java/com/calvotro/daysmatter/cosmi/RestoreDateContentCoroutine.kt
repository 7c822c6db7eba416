/*
 * Restores a date content model; a null model throws NullPointerException.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel

fun restoreDateContentCoroutine(model: RealmDateContentModel?) {
    model!!.restoreModel()
}
