/*
 * Declares only abstract members and joins xa with WritableByteChannel, so implementers also
 * supply the channel's write(ByteBuffer), isOpen and close. All members except OooO0oo and flush
 * return o0O0ooo0, so calls can be chained. Every member except OooO0oo declares IOException for
 * Java callers.
 */
package com.calvotro.daysmatter.cosmi

import java.io.IOException
import java.nio.channels.WritableByteChannel

/** Buffered byte sink that can also be written as an NIO channel. */
interface o0O0ooo0 : xa, WritableByteChannel {

    fun OooO0oo(): Buffer2

    @Throws(IOException::class)
    fun OooOo00(byteCount: Long): o0O0ooo0

    @Throws(IOException::class)
    override fun flush()

    @Throws(IOException::class)
    fun o00000OO(byteString: ByteString2): o0O0ooo0

    @Throws(IOException::class)
    fun o0OOO0o(value: Long): o0O0ooo0

    @Throws(IOException::class)
    fun o0ooOoO(string: String): o0O0ooo0

    @Throws(IOException::class)
    fun write(source: ByteArray): o0O0ooo0

    @Throws(IOException::class)
    fun write(source: ByteArray, offset: Int, byteCount: Int): o0O0ooo0

    @Throws(IOException::class)
    fun writeByte(b: Int): o0O0ooo0

    @Throws(IOException::class)
    fun writeInt(i: Int): o0O0ooo0

    @Throws(IOException::class)
    fun writeShort(s: Int): o0O0ooo0
}
