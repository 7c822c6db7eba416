/*
 * Holds importBackupZip's state across suspension: the fields keep its saved values, and on resume
 * invokeSuspend stores the result, sets label's sign bit, and calls importBackupZip again with
 * null arguments and itself as continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.calvotro.daysmatter.cosmi

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ImportBackupZipContinuation(
    private val useCase: BackupUseCase,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var appContext: Context? = null
    var res: Any? = null
    var label = 0
    var requestData: List<*>? = null
    var zipName:String? = null

    override fun invokeSuspend(requestData: Result<Any?>): Any? {
        res = requestData
        label = label or Int.MIN_VALUE
        return useCase.importBackupZip(null, null,null,this)
    }
}
