/*
 * A failure is wrapped as a serializable Failure holding a Throwable, and any other value stands
 * for success; exceptionOrNull tells the two apart.
 */
package com.calvotro.daysmatter.cosmi

import java.io.Serializable

public class Result<out T> : Serializable {
    public companion object {
        @JvmStatic
        public fun exceptionOrNull(result: Any?): Throwable? =
            when (result) {
                is Failure -> result.exception
                else -> null
            }
    }

    /**
     * Represents failure with the [exception].
     */
    public class Failure(@JvmField val exception: Throwable) : Serializable {
        /**
         * Two failures are equal when their exceptions are equal, and hashCode follows the
         * exception to match.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
