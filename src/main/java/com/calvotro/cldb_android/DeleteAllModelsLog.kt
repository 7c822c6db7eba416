/*
 * Supplies a fixed debug message for deleting all remote-value models.
 */
package com.calvotro.cldb_android

internal object DeleteAllModelsLog : Function0<String> {
    override fun invoke(): String = "UserModelController deleteAllModels"
}
