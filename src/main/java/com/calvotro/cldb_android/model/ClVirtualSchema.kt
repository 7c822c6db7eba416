package com.calvotro.cldb_android.model

import com.google.gson.Gson

/**
 * The synced data models and the relationships between them, read from the schema JSON.
 */
data class ClVirtualSchema(
    var model: List<ClModel> = emptyList(),
    var relationship: List<ClRelationship> = emptyList(),
) {
    companion object {
        fun fromJson(json: String): ClVirtualSchema = Gson().fromJson(json, ClVirtualSchema::class.java)
    }
}

/**
 * A synced model: its name, its model type number, its attributes by field name, the attribute
 * that identifies it (identifier) and the one whose id marks a commit (tid).
 */
data class ClModel(
    var name: String = "",
    var type: Int = 0,
    var identifier: String = "",
    var tid: String = "",
    var schema_version: Int = 0,
    var attributes: Map<String, ClAttribute> = emptyMap(),
)

/**
 * An attribute's id in commits and its type ("String", "Date", "Boolean", "Json"...).
 */
data class ClAttribute(var aid: Int = 0, var atype: String = "")

/**
 * A relationship type between the left (parent) model and the right (child) one.
 */
data class ClRelationship(
    var type: String = "",
    var left: ClRelationshipEnd = ClRelationshipEnd(),
    var right: ClRelationshipEnd = ClRelationshipEnd(),
)

data class ClRelationshipEnd(var model: String = "")
