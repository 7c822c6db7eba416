/*
 * Supplies a fixed debug message marking the end of saving relations.
 */
package com.calvotro.cldb_android

internal object ApplyCldbDataSaveRelationEndLog : Function0<String> {
    override fun invoke(): String = "applyCldbData saveRelation end"
}
