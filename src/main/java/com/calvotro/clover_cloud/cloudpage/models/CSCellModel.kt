package com.calvotro.clover_cloud.cloudpage.models

import com.calvotro.clover_cloud.cloudpage.CSCloudPageResourceProvider
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter
import com.calvotro.daysmatter.cosmi.JobLogger
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

const val TAG = "CSCellModel"

/**
 * One cell's values as the cloud-page engine keeps them (its key-values, read from JSON). A value
 * that is not text is handed out as its JSON. viewType and reuseId are set by the cell manager
 * when the cell goes into a list.
 */
class CSCellModel(val cellId: String, val values: Map<String, Any?>) : GenericRecyclerAdapter.ListItem() {
    var viewType: Int = 0
    var reuseId: String? = null

    override fun getLayoutId(): Int = 0

    override fun getItemViewType(): Int = viewType

    fun getStringValue(key: String): String? = when (val value = values[key]) {
        null -> null
        is String -> value
        else -> gson.toJson(value)
    }

    fun getNumberValue(key: String): Double? = when (val value = values[key]) {
        is Number -> value.toDouble()
        is String -> value.toDoubleOrNull()
        else -> null
    }

    fun getDoubleValue(key: String): Double? = getNumberValue(key)

    fun getBooleanValue(key: String): Boolean? = when (val value = values[key]) {
        is Boolean -> value
        is Number -> value.toInt() != 0
        is String -> value.toBooleanStrictOrNull()
        else -> null
    }

    /** The action items (ais) under key, each as its map of values. */
    @Suppress("UNCHECKED_CAST")
    fun getAisValue(key: String): List<Map<String, Any>>? =
        (values[key] as? List<*>)?.filterIsInstance<Map<String, Any>>()

    override fun toString(): String = "CSCellModel(cellId=$cellId, values=$values)"

    companion object {
        @JvmField
        val gson = Gson()

        /** The model of a cell from the engine's JSON of its values; a value that is no JSON object gives no values. */
        @JvmStatic
        fun fromJson(cellId: String, json: String?): CSCellModel {
            @Suppress("UNCHECKED_CAST")
            val values = try {
                json?.let { gson.fromJson(it, Map::class.java) as Map<String, Any?>? }
            } catch (e: JsonSyntaxException) {
                JobLogger.log(TAG) { "fromJson cellId:$cellId error:$e" }
                null
            }
            return CSCellModel(cellId, values ?: emptyMap())
        }
    }
}

/** The value under key read as JSON of type T; null when absent or not of that type. */
inline fun <reified T> CSCellModel.getTypedJsonValue(key: String): T? {
    val json = getStringValue(key) ?: return null
    return try {
        CSCellModel.gson.fromJson(json, T::class.java)
    } catch (e: JsonSyntaxException) {
        JobLogger.log(TAG) { "getTypedJsonValue key:$key error:$e" }
        null
    }
}

/** The cell's "title": plain text, or a styled text (CSAStringModel) with the provider's colours. */
fun CSCellModel.getStyledTitle(provider: CSCloudPageResourceProvider? = null): CharSequence? = styledValue("title", provider)

fun CSCellModel.getStyledSubTitle(provider: CSCloudPageResourceProvider? = null): CharSequence? = styledValue("subtitle", provider)

@Suppress("UNCHECKED_CAST")
private fun CSCellModel.styledValue(key: String, provider: CSCloudPageResourceProvider?): CharSequence? =
    when (val value = values[key]) {
        null -> null
        is Map<*, *> -> CSAStringModel.convertFromMap(value as Map<String, Any?>)?.getStyledString(provider)
        else -> value.toString()
    }
