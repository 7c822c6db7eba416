/*
 * Declares a coroutine Job that also receives a ModelResult through onResult.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.Job

interface ModelCallback: Job {
	fun onResult(result: ModelResult)
}
