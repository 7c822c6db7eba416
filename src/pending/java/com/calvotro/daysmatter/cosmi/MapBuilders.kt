/*
 * Builds insertion-ordered LinkedHashMaps from ColorEntry pairs, presized with capacity() from
 * CollectionCapacity. mapOf and toMap return emptyMap() for no input. linkedMapOf always allocates
 * a new, mutable map, even for zero pairs. toMap hands a single entry to singletonMap and copies
 * larger lists into a LinkedHashMap.
 */
package com.calvotro.daysmatter.cosmi

import java.util.LinkedHashMap

@Suppress("NOTHING_TO_INLINE")
open class MapBuilders : CollectionCapacity() {
    companion object {
        fun <K, V> LinkedHashMap<K, V>.putPairs(pairs: Array<out ColorEntry<out K, out V>>) {
            // For a repeated key, the later value overwrites the earlier one, but the key keeps
            // its first position in iteration order.
            for ((key, value) in pairs) {
                put(key, value)
            }
        }

        inline fun <K, V> mapOf(vararg pairs: ColorEntry<out K, out V>): Map<K, V> {
            return if (pairs.size > 0) {
                val map = LinkedHashMap<K, V>(capacity(pairs.size))
                map.putPairs(pairs)
                map
            } else {
                emptyMap()
            }
        }

        inline fun <K, V> linkedMapOf(vararg pairs: ColorEntry<out K, out V>): LinkedHashMap<K, V> {
            val map = LinkedHashMap<K, V>(capacity(pairs.size))
            map.putPairs(pairs)
            return map
        }

        fun <K, V> toMap(entries: ArrayList<ColorEntry<out K, out V>>): Map<K, V> {
            // Example: three entries are copied in list order, and a repeated key keeps its last
            // value.
            return when (entries.size) {
                0 -> emptyMap()
                1 -> entries[0].singletonMap()
                else -> {
                    val answer = LinkedHashMap<K, V>(capacity(entries.size))
                    for ((key, value) in entries) {
                        answer[key] = value
                    }
                    answer
                }
            }
        }
    }
}
