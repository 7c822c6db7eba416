/*
 * Declares only abstract members and combines Ma with ReadableByteChannel, so implementers must
 * also supply the channel's read, isOpen and close. Apart from readByte, readInt, readShort, skip
 * and peek, members are known here only by their signatures: OoooOoo, for example, takes a q1 and
 * returns Int, and o000000O takes a Charset and returns a String. Every member except OooO0oo,
 * o00000O and peek declares IOException for Java callers.
 */
package com.calvotro.daysmatter.cosmi

import java.io.IOException
import java.io.InputStream
import java.nio.channels.ReadableByteChannel
import java.nio.charset.Charset

/** Buffered byte source that can also be read as an NIO channel. */
interface o0O0ooo : Ma, ReadableByteChannel {

    fun OooO0oo(): Buffer2

    @Throws(IOException::class)
    fun OooOOO0(bytes: Buffer2): Long

    @Throws(IOException::class)
    fun OooOo0(): ByteString2

    @Throws(IOException::class)
    fun OooOo0O(byteCount: Long): ByteString2

    @Throws(IOException::class)
    fun OooOoOO(byteCount: Long): Boolean

    @Throws(IOException::class)
    fun Oooo0o0(): String?

    @Throws(IOException::class)
    fun Oooo0oO(): ByteArray

    @Throws(IOException::class)
    fun OoooO(): Boolean

    @Throws(IOException::class)
    fun OoooOoo(options: q1): Int

    @Throws(IOException::class)
    fun Oooooo(byteCount: Long): String

    @Throws(IOException::class)
    fun o000000O(charset: Charset): String

    fun o00000O(): InputStream

    @Throws(IOException::class)
    fun o000OOo(): Long

    @Throws(IOException::class)
    fun o0ooOOo(byteCount: Long)

    fun peek(): k4

    @Throws(IOException::class)
    fun readByte(): Byte

    @Throws(IOException::class)
    fun readInt(): Int

    @Throws(IOException::class)
    fun readShort(): Short

    @Throws(IOException::class)
    fun skip(byteCount: Long): Unit
}
