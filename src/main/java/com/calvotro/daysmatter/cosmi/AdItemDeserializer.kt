/*
 * Turns one ad item JSON element into a CSAdItemModel through its own Gson, whose boolean and int
 * adapters replace the default ones, then attaches the underscore-prefixed keys of the source JSON
 * as local variables. When the item has a single "conditions" object but no "raw_conditions" list,
 * that object is wrapped as a one-element list, so both shapes go through the same per-condition
 * path. Each condition then gets the underscore keys of its matching JSON object, paired by list
 * index. An item with no conditions at all gets the root's underscore keys instead. Any Exception
 * thrown along the way makes the result null.
 */
package com.calvotro.daysmatter.cosmi

import android.util.Log
import com.calvotro.clover_app.models.presentaion.CSAdItemModel
import com.calvotro.clover_app.models.presentaion.CSPresentationConditionsModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

class AdItemDeserializer : JsonDeserializer<CSAdItemModel?> {

  companion object {

    // Copies the entries whose keys start with "_" into out.
    @JvmStatic
    fun copyUnderscoreKeys(src: JsonObject, out: LinkedHashMap<String, JsonElement>) {
      // Clearing first means out ends with only src's underscore keys, in src's key order; for
      // example {"a":1,"_x":2,"_y":3} gives [_x, _y].
      out.clear()
      val keys = src.keySet().filter { it.startsWith("_") }
      keys.forEach {
        out[it] = src.get(it)
      }
    }
  }

  /**
   * A Gson instance built once in init and used for the model mapping instead of the passed
   * context.
   */
  val gson: Gson

  init {
    val booleanAdapter = StrictBooleanIntAdapter()
    val intAdapter = IntegerTypeAdapter()
    // Gson looks adapters up by exact type, and a Kotlin Boolean or Int field can map to the
    // primitive or the boxed class, so both are registered.
    gson = GsonBuilder()
      .registerTypeAdapter(Boolean::class.java, booleanAdapter)
      .registerTypeAdapter(Boolean::class.javaObjectType, booleanAdapter)
      .registerTypeAdapter(Int::class.java, intAdapter)
      .registerTypeAdapter(Int::class.javaObjectType, intAdapter)
      .create()
  }

  override fun deserialize(
    jsonElement: JsonElement,
    type: Type,
    jsonDeserializationContext: JsonDeserializationContext
  ): CSAdItemModel? {
    return try {
      val modelType = AdItemTypeToken3().type
      // A JsonSyntaxException is logged and gives a null model, and the null-safe calls below then
      // leave the result null.
      val model: CSAdItemModel? = try {
        gson.fromJson(jsonElement, modelType)
      } catch (e: JsonSyntaxException) {
        e.printStackTrace()
        if (JobLogger.enabled) {
          Log.e("GsonHelper", "fromJson error", e)
        }
        null
      }
      // A non-object element throws here, and the outer catch turns that into null.
      val root = jsonElement.asJsonObject

      val out = LinkedHashMap<String, JsonElement>()
      // A non-null raw_conditions means the JSON held a list; otherwise a lone conditions object,
      // if present, is promoted below.
      var isMultipleConditions = model?.raw_conditions != null
      var conditionsInArray: JsonArray? = null
      if (!isMultipleConditions) {
        val cond: CSPresentationConditionsModel? = model?.conditions
        if (cond !=null) {
          val conditionsList = listOf(cond)
          model?.raw_conditions = conditionsList
          conditionsInArray = JsonArray()
          // The JSON comes from the root's "conditions" key, so index 0 lines up with the single
          // parsed condition.
          conditionsInArray.add(root.get("conditions").asJsonObject)
          isMultipleConditions = true
        }
      } else {
        conditionsInArray = root.get("raw_conditions").asJsonArray
      }

      if (isMultipleConditions) {
        // Example: raw_conditions [{"_a":1},{"min":2,"_b":3}] gives the first condition {_a=1} and
        // the second {_b=3}.
        model?.raw_conditions?.forEachIndexed { index, c ->
          val local = conditionsInArray!!.get(index).asJsonObject
          val vars = LinkedHashMap<String, JsonElement>()
          copyUnderscoreKeys(local, vars)
          c.localVariables = vars
        }
      } else {
        // Only an item with no conditions gets the root's underscore keys as item-level variables.
        copyUnderscoreKeys(root, out)
        model?.localVariables = out
      }
      model
    } catch (e: Exception) {
      //catch anything
      null
    }
  }
}
