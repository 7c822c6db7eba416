package com.calvotro.daysmatter.cosmi

/**
 * Child job whose childCancelled returns false for every cause.
 */
class SilentExceptionHandler(parent: JobHandle) : ChildJob(parent) {
	
	public override fun childCancelled(cause: Throwable): Boolean = false
}
