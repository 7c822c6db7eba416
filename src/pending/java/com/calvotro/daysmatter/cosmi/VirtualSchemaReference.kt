/*
 * Acts as a two-argument function over a schema and a continuation: invoke casts the bound
 * receiver to BackupUseCase, throwing if it is anything else, and forwards both to
 * migrationSnapshotDataToCommits2.
 */
package com.calvotro.daysmatter.cosmi

import com.calvotro.cldb_android.model.ClVirtualSchema
import kotlin.coroutines.Continuation

class VirtualSchemaReference(arity: Int, any: Any?, typeParamsSize: Class<*>, name: String?, formMsg: String?, flags: Int) : TypedReflectiveField(arity, any,
        typeParamsSize, name, formMsg, flags), Function2<ClVirtualSchema, Continuation<Any?>, Any> {
    override fun invoke(schema: ClVirtualSchema, continuation: Continuation<Any?>): Any {
        return ((getBoundReceiver()) as BackupUseCase).migrationSnapshotDataToCommits2(schema, continuation)
    }
}
