/*
 * Attaches one throwable to another as suppressed through a method found by reflection; when that
 * method is absent, the call does nothing.
 */
package com.calvotro.daysmatter.cosmi

import java.lang.reflect.Method

open class ThrowableSuppressor {
    fun addSuppressed(cause: Throwable, exception: Throwable) {
        ThrowableMethods.addSuppressed?.invoke(cause, exception)
    }

    // Throwable's addSuppressed(Throwable), resolved by reflection.
    object ThrowableMethods {
        @JvmField
        val addSuppressed: Method?

        init {
            val methods = Throwable::class.java.methods
            // Matches only the overload taking a single Throwable, and is null when none is found.
            addSuppressed = methods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.size == 1 &&
                        it.parameterTypes[0] == Throwable::class.java
            }
            methods.firstOrNull { it.name == "getSuppressed" }
        }
    }
}
