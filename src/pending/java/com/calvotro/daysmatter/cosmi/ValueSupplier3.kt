/*
 * Supplies a setting chosen by mode and hosts static helpers that share no state: the NO_DECISION
 * sentinel that OnceDecider compares by identity, class checks, archive opening, a metadata
 * locator for a big-endian table-indexed buffer, and list mapping through ItemMapper.
 */
package com.calvotro.daysmatter.cosmi

import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteOrder
import java.nio.MappedByteBuffer

class ValueSupplier3 : ValueSupplier2<Any?> {

    companion object {
        @JvmField
        val NO_DECISION = LatchWrapper(1, "NO_DECISION")

        @JvmStatic
        fun isPrimitiveOrWrapper(c: Class<*>): Boolean = when {
            c.isPrimitive -> true
            c == String::class.java -> true
            c == Int::class.javaObjectType -> true
            c == Long::class.javaObjectType -> true
            c == Double::class.javaObjectType -> true
            c == Float::class.javaObjectType -> true
            c == Boolean::class.javaObjectType -> true
            c == Short::class.javaObjectType -> true
            c == Char::class.javaObjectType -> true
            c == Byte::class.javaObjectType -> true
            c == Void::class.java -> true
            else -> false
        }

        @JvmStatic
        @Throws(IOException::class)
        fun openArchive(ij: ArchiveSpec): StreamSource = if (ij.file.name.endsWith(".zip.001")) {
            val r = ZipSource()

            val file = ij.file
            val files = SplitFiles.listParts(file)

            r.delegate = SplitZipSource(file, files)

            r
        } else {
            val file = ij.file
            val z = ij.split
            val i = ij.options.bufferSize

            val nj = RandomAccessSource()

            nj.offset = 0
            nj.buffer = ByteArray(1)
            nj.randomAccessFile = RandomAccessFile(file, "r")
            nj.file = file
            nj.split = z
            nj.bufferSize = i

            // For split input, reading starts at offset bufferSize instead of 0.
            if (z) {
                nj.offset = i
            }

            nj
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readMetadata(buffer: MappedByteBuffer): ContentHelper {
            // The duplicate shares the bytes but keeps its own position and order, so the caller's
            // buffer is left as it was.
            val map = buffer.duplicate()
            map.order(ByteOrder.BIG_ENDIAN)

            map.position(map.position() + 4)

            // Read as unsigned 16 bits; more than 100 table records is treated as unreadable.
            val chunkCount: Int = map.short.toInt() and 0xFFFF

            if (chunkCount > 100) {
                throw IOException("Cannot read metadata.")
            }

            map.position(map.position() + 6)

            var chunkOffset: Long = -1L
            // Each 16-byte record is read as an id, 4 skipped bytes, an unsigned offset and 4 more
            // skipped bytes.
            for (i in 0 until chunkCount) {
                val chunkId = map.int

                map.position(map.position() + 4)

                val offset = map.int.toLong() and 0xFFFFFFFF

                map.position(map.position() + 4)

                // table tag "meta"
                if (1835365473 == chunkId) {
                    chunkOffset = offset
                    break
                }
            }

            if (chunkOffset != -1L) {
                // The offset is absolute, so moving by its difference from the current position
                // lands exactly on chunkOffset.
                val skinsOffset = chunkOffset - map.position()

                map.position(map.position() + skinsOffset.toInt())

                map.position(map.position() + 12)
                val skinCount = map.int.toLong() and 0xFFFFFFFF

                // Each 12-byte entry holds a tag, an offset relative to the chunk and an ignored
                // int.
                for (i in 0 until skinCount) {
                    val priority = map.int
                    val sjOffset = map.int.toLong() and 0xFFFFFFFF

                    map.int

                    // tags "Emji" and "emji"
                    if (1164798569 == priority || 1701669481 == priority) {
                        // For example, chunkOffset 1000 plus sjOffset 40 moves to 1040.
                        map.position((sjOffset + chunkOffset).toInt())

                        val metadata = ContentHelper()

                        // From here reads are little-endian, and the absolute getInt and getShort
                        // calls do not move the position.
                        map.order(ByteOrder.LITTLE_ENDIAN)

                        val headerLen = map.getInt(map.position())
                        val headerOffset = map.position() + headerLen

                        metadata.buffer = map
                        metadata.position = headerOffset
                        // The offset is headerOffset minus the int stored at headerOffset, and
                        // count is the short stored at that offset.
                        metadata.offset = headerOffset - map.getInt(headerOffset)
                        metadata.count = metadata.buffer.getShort(metadata.offset).toInt()

                        return metadata
                    }
                }
            }

            throw IOException("Cannot read metadata.")
        }

        @JvmStatic
        fun mapElements(list: List<*>): ArrayList<Any?> {
            val iterable = list as Iterable<*>
            val list1 = ArrayList<Any?>(CollectionSizes.sizeOrDefault(iterable))
            for (w in iterable) {
                // Each element must be a SourceItem, or the cast throws.
                list1.add(ItemMapper.map(w as SourceItem))
            }
            return list1
        }
    }

    @JvmField
    val mode: Int

    constructor(mode: Int) {
        this.mode = mode
    }

    override fun getValue(): Any? {
        // Mode 6 reads a long setting; every other mode reads a string setting.
        return when (mode) {
            6 -> (DxProvider.holder.get() as FlagValues).longSetting15()
            else -> (DxProvider.holder.get() as FlagValues).stringSetting5()
        }
    }
}
