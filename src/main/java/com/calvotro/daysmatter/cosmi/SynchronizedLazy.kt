/*
 * Computes a value once on first access and caches it with double-checked locking: a volatile read
 * first, then a recheck inside synchronized before running the initializer. If the initializer
 * throws, nothing is stored and a later access retries.
 */
package com.calvotro.daysmatter.cosmi

import java.io.Serializable

class SynchronizedLazy<out T>(initializer: () -> T) : Lazy<T>, Serializable {
	private var initializer: (() -> T)? = initializer
	@Volatile private var storedValue: Any? = UninitializedValue
	private val lock = this

	override val value: T
		get() {
			val _v1 = storedValue
			if (_v1 !== UninitializedValue) {
				@Suppress("UNCHECKED_CAST")
				return _v1 as T
			}

			return synchronized(lock) {
				val _v2 = storedValue
				if (_v2 !== UninitializedValue) {
					@Suppress("UNCHECKED_CAST") (_v2 as T)
				} else {
					val typedValue = initializer!!()
					storedValue = typedValue
					// Dropping the initializer frees what it captured; the sentinel check
					// guarantees it is never called again.
					initializer = null
					typedValue
				}
			}
		}

	override fun isInitialized(): Boolean = storedValue !== UninitializedValue

	override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."
}

/** What a SynchronizedLazy holds before its value is computed. */
private object UninitializedValue
