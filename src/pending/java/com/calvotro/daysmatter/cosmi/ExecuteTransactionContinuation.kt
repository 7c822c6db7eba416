/*
 * Continuation that keeps a label, the last resume result and a Realm reference between
 * suspensions, and passes itself back to MiscHelper.awaitResult when resumed.
 */
package com.calvotro.daysmatter.cosmi

import io.realm.Realm

@DebugMetadata(c = "io.realm.kotlin.RealmExtensionsKt", f = "RealmExtensions.kt", l = [142], m = "executeTransactionAwait")
class ExecuteTransactionContinuation : ContinuationImpl {
  @JvmField var  label = 0
  @JvmField var result : Any? = null
  @JvmField var realm : Realm? = null
  override fun invokeSuspend(p0: Any?): Any? {
    result = p0
    // Sets the sign bit of label and keeps its lower bits.
    label = label or Int.MIN_VALUE
    return MiscHelper.awaitResult(null,null,null,this)
  }
  // Unused entry point; always fails.
  constructor():super(null) {
    throw NullPointerException()
  }
  constructor(completion: Continuation<Any?>?):super(completion)
}
