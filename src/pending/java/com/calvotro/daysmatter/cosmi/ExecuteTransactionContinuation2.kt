/*
 * Holds the resume state of executeTransactionForCldbAwait. On resume it stores the result, sets
 * the sign bit of label, and re-enters that method with itself.
 */
package com.calvotro.daysmatter.cosmi

import io.realm.Realm

class ExecuteTransactionContinuation2(
    @JvmField val controller: CldbLocalDbController,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField
    var realm: Realm? = null

    @JvmField
    var result: Any? = null

    @JvmField
    var label: Int = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return controller.executeTransactionForCldbAwait(null, null, null, this)
    }
}
