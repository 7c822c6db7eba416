/*
 * Carries an IOException inside an unchecked exception, keeping it reachable as pendingException.
 */
package com.calvotro.daysmatter.cosmi

import java.io.IOException

class IoExceptionWrapper(val ioException: IOException) : RuntimeException(ioException) {

    var pendingException = ioException
}
