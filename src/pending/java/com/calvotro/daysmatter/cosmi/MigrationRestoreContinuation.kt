/*
 * Continuation state for runPendingMigrationRestore: fields keep values across suspension, and
 * each resume re-enters that function with this object.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity

class MigrationRestoreContinuation(
	val recoveryManager: MigrationRecoveryManager,
	completion: Continuation2<MigrationRestoreContinuation>?
) : ContinuationImpl(completion) {
	
	var result: Any? = null
	
	var stateFlags = 0
	var restoreManager: MigrationRecoveryManager? = null
	var backupData: BooleanHolder? = null
	var sourceFilePath: String? = null
	var activity: Activity? = null
	var restoreStage: Int = 0
	var retryCount: Int = 0
	
	public override fun invokeSuspend(result: Any?): Any? {
		this.result = result
		// ORs in the sign bit and keeps the other bits; flags 0 becomes Int.MIN_VALUE, and 2
		// becomes Int.MIN_VALUE + 2.
		this.stateFlags = this.stateFlags or Int.MIN_VALUE
		return MigrationRecoveryManager.runPendingMigrationRestore(this.recoveryManager, null as Activity?, this)
	}
}
