/*
 * Restores the given date-content model through its own restore method.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel

suspend fun restoreDateContentById(model: RealmDateContentModel) {
    model.restoreModel()
}
