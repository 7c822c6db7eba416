package com.calvotro.cldb_android

import com.calvotro.daysmatter.cosmi.CldbAppliedCommits
import com.calvotro.daysmatter.cosmi.CldbHandle
import com.calvotro.daysmatter.cosmi.CldbLibrary
import com.calvotro.daysmatter.cosmi.CldbRequest
import com.calvotro.daysmatter.cosmi.FfiConverterString
import com.calvotro.daysmatter.cosmi.NullableRecordConverter
import com.calvotro.daysmatter.cosmi.RustCallStatus2
import com.calvotro.daysmatter.cosmi.StringConverter
import com.calvotro.daysmatter.cosmi.getInstance
import com.calvotro.daysmatter.cosmi.rustCall
import com.prilelin.cldp.callWithPointer
import com.sun.jna.Pointer

/*
 * The CLDB calls CldbController makes beyond the two CldbHandle holds, made the same way: the call
 * counter keeps the native object alive while a call runs, and results are lifted after it is
 * released.
 */

private inline fun <T> CldbHandle.call(block: (Pointer, RustCallStatus2) -> T): T =
    callWithPointer { ptr -> rustCall { status -> block(ptr, status) } }

private fun Boolean.toByte(): Byte = if (this) 1 else 0

/**
 * Records the commits (a JSON array of ClCommitEntity) and returns the apply groups they form as a
 * JSON list of ClCommitData, or null.
 */
fun CldbHandle.saveCommits(json: String, userId: String?, silentApply: Boolean): String? =
    StringConverter.lift(call { ptr, status ->
        CldbLibrary.getInstance().cldb_749d_CLDB_save_commits(ptr, FfiConverterString.lower(json),
            StringConverter.lower(userId), silentApply.toByte(), status)!!
    })

/**
 * One page of the commits not yet applied, common ones and those of the user: at most limit
 * commits, after the offset already handed back. CldbController hands (limit, offset, userId) to
 * the binding's (limitCommon, limitUser, commitPrefixAndOwner) in that order, so the offset goes
 * where the binding names limitUser; the cldb stand-in reads that argument as the offset.
 */
fun CldbHandle.applyUnapplied(limit: Int, offset: Int, userId: String?): CldbAppliedCommits =
    applyUnapplied(limit, offset, userId ?: "")

fun CldbHandle.nextRequest(userId: String, response: String?, reset: Boolean, requireNewSlot: Boolean,
                           invalidLocalSlot: Boolean): CldbRequest? =
    NullableRecordConverter.lift(call { ptr, status ->
        CldbLibrary.getInstance().cldb_749d_CLDB_next_request(ptr, FfiConverterString.lower(userId),
            StringConverter.lower(response), reset.toByte(), requireNewSlot.toByte(), invalidLocalSlot.toByte(),
            status)!!
    })

/**
 * Every commit the store keeps, as one JSON array.
 */
fun CldbHandle.allRawEntities(): String =
    FfiConverterString.lift(call { ptr, status -> CldbLibrary.getInstance().cldb_749d_CLDB_all_raw_entities(ptr, status)!! })

fun CldbHandle.deleteAllData(): Boolean =
    call { ptr, status -> CldbLibrary.getInstance().cldb_749d_CLDB_delete_all_data(ptr, status) } != 0.toByte()

fun CldbHandle.registerUserModelType(type: String) = call { ptr, status ->
    CldbLibrary.getInstance().cldb_749d_CLDB_register_user_model_type(ptr, FfiConverterString.lower(type), status)
}
