/*
 * Closeable reader into a Buffer2, limited by a Long byte count, with a Timeout accessor; read may
 * throw IOException.
 */
package com.calvotro.daysmatter.cosmi

import java.io.Closeable
import java.io.IOException

interface Source : Closeable {

  @Throws(IOException::class)
  fun read(tape: Buffer2, byteCount: Long): Long


     fun timeout(): Timeout
}
