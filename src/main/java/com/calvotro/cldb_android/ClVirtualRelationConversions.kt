/*
 * Converts between stored ClVirtualRelation rows and LocalRelation values. The schema relationship
 * whose type matches supplies the model names and the left/right orientation, and both functions
 * return null when no relationship matches.
 */
package com.calvotro.cldb_android

import com.calvotro.cldb_android.model.ClVirtualRelation
import com.calvotro.cldb_android.model.ClVirtualSchema

fun ClVirtualRelation.toLocalRelation(schemaModel: ClVirtualSchema): LocalRelation? {
    val relationship = schemaModel.relationship.firstOrNull { it.type.toString() == modelType } ?: return null
    // Null end ids become empty strings. The relation counts as deleted when status is 1 or
    // relationshipIsDeleted is true.
    return LocalRelation(
        modelNameA = relationship.left.model,
        modelIdA = leftModelID ?: "",
        modelNameB = relationship.right.model,
        modelIdB = rightModelID ?: "",
        type = relationship.type,
        isDelete = this.status == 1 || relationshipIsDeleted == true,
        clVirtualRelationId = modelID
    )
}

fun LocalRelation.toVirtualRelation(schemaModel: ClVirtualSchema): ClVirtualRelation? {
    val relationship = schemaModel.relationship.firstOrNull { it.type == this.type } ?: return null
    // If modelNameA is the relationship's left model, A's id goes on the left; otherwise the two
    // ids are swapped.
    val (modelIdARes, modelIdBRes) = if (relationship.left.model == modelNameA) {
        modelIdA to modelIdB
    } else {
        modelIdB to modelIdA
    }
    // A deleted relation gets the current time in milliseconds as its deletion timestamp.
    return ClVirtualRelation(
        relationship.type.toString(),
        modelIdARes,
        modelIdBRes,
        if (this.isDelete) System.currentTimeMillis() else null,
        this.isDelete,
        modelID = this.clVirtualRelationId
    )
}
