/*
 * Unarchives each event id in list order on the caller's dispatcher, then switches to the main
 * dispatcher to run the optional callback.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun tryToUnArchiveEvents(eventIds : List<String>, callback: (() -> Unit)?) {
	// 解档
	eventIds.forEach {
		ContextHelper.instance.unArchiveEvent(it)
	}

	// 切换到主线程执行回调
	withContext(Dispatchers.Main) {
		callback?.invoke()
	}
}
