package com.calvotro.daysmatter.cosmi

public fun createFailure(exception: Throwable): Result.Failure =
    Result.Failure(exception)

/**
 * Throws the exception if the value is a failure.
 */
public fun throwOnFailure(value: Any?) {
    // Rethrows the stored exception; any other value, null included, passes through.
    if (value is Result.Failure) throw value.exception
}
