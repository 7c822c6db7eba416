package com.calvotro.clover_app.models.presentaion

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Reads a "views" array element by element through CSHybridSerializer, so each child becomes the
 * model class its "style" names. Elements that fail to parse are left out; a non-array gives an
 * empty list.
 */
class CSHybridListSerializer : JsonDeserializer<List<CSAdBaseHybridModel>> {
    companion object {
        /** One shared element parser (its Gson is thread-safe). */
        private val itemSerializer by lazy { CSHybridSerializer() }
    }

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): List<CSAdBaseHybridModel> {
        if (!json.isJsonArray) return emptyList()
        return json.asJsonArray.mapNotNull { element ->
            itemSerializer.deserialize(element, CSAdBaseHybridModel::class.java, context)
        }
    }
}
