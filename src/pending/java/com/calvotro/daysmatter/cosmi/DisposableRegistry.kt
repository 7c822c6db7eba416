/*
 * Holds Clearable handlers by key; closeAll clears each one, then empties the map.
 */
package com.calvotro.daysmatter.cosmi

class DisposableRegistry {
	val handlers = mutableMapOf<Any?, Clearable>()

	fun closeAll() {
		handlers.values.forEach(Clearable::clear)
		handlers.clear()
	}
}
