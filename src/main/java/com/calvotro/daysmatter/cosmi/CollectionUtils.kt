package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import com.google.gson.Gson

/**
 * Small list helpers (the list builders of the Kotlin collections), the JSON form of an object
 * and a drawable look-up. Subclasses only add helpers; every helper is static.
 */
open class CollectionUtils protected constructor(@Suppress("UNUSED_PARAMETER") unused: Int) {
    companion object {
        private val gson = Gson()

        @JvmStatic fun <T> listOf(vararg items: T): List<T> = items.asList()

        @JvmStatic fun <T> singletonList(item: T): List<T> = java.util.Collections.singletonList(item)

        @JvmStatic fun <T> listOfSingle(item: T): List<T> = java.util.Collections.singletonList(item)

        @JvmStatic fun <T> toList(items: Iterable<T>): List<T> = items.toList()

        @JvmStatic fun lastIndex(list: List<*>): Int = list.size - 1

        @JvmStatic fun <T> firstOrNull(list: List<T>?): T? = if (list.isNullOrEmpty()) null else list[0]

        @JvmStatic fun toJson(value: Any?): String = gson.toJson(value)

        @JvmStatic fun load(context: Context, id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
    }
}
