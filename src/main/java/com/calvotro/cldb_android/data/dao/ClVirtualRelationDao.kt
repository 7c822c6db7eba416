/*
 * Room queries on the ClVirtualRelation table of relation rows, each linking a left and a right
 * model of a model type and found by modelID. Rows can be selected by pending status, by modelID,
 * by the model pair or by the right side. Every method blocks the caller.
 */
package com.calvotro.cldb_android.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calvotro.cldb_android.model.ClVirtualRelation

@Dao
interface ClVirtualRelationDao {
    /** Relations not yet applied to the local store: status 0 (upsert) or 1 (delete). */
    @Query("SELECT * FROM ClVirtualRelation WHERE status IN (0, 1)")
    fun findAllUnAppliedRelation(): List<ClVirtualRelation>

    /**
     * Narrows the pending rows to the given modelIDs; Room expands :ids into one placeholder per
     * element.
     */
    @Query("SELECT * FROM ClVirtualRelation WHERE status IN (0, 1) AND modelID IN (:ids)")
    fun findUnAppliedRelationById(ids: List<String>): List<ClVirtualRelation>

    @Query("SELECT * FROM ClVirtualRelation WHERE modelType = :modelType AND leftModelID = :leftModelID AND rightModelID = :rightModelID")
    fun findRelationByModels(modelType: String?, leftModelID: String?, rightModelID: String?): List<ClVirtualRelation>

    /** Relations in which the model is the child (right) side. */
    @Query("SELECT * FROM ClVirtualRelation WHERE rightModelID = :childId")
    fun findRelationByChildId(childId: String): List<ClVirtualRelation>

    @Query("SELECT * FROM ClVirtualRelation WHERE modelID = :modelID")
    fun findRelation(modelID: String): ClVirtualRelation?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRelation(relation: ClVirtualRelation)

    @Query("DELETE FROM ClVirtualRelation WHERE modelID = :modelID")
    fun deleteRelationByModelID(modelID: String)
}
