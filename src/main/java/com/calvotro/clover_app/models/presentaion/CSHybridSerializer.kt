/*
 * Turns a hybrid JSON object into the CSAdBaseHybridModel subtype named by its "style" string. A
 * private Gson with boolean and integer adapters does the parsing, using the type token that
 * matches the style. Styles not listed, and objects with no style, fall back to DefaultTypeToken.
 * Every failure gives a null result instead of an exception. A JsonSyntaxException from the inner
 * parse is printed and optionally logged, and any other exception, such as one from a non-object
 * element, is dropped by the outer catch.
 */
package com.calvotro.clover_app.models.presentaion

import android.util.Log
import com.calvotro.daysmatter.cosmi.IntegerTypeAdapter
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.StrictBooleanIntAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

class CSHybridSerializer: JsonDeserializer<CSAdBaseHybridModel> {

    /**
     * Parsing goes through this Gson rather than the supplied context, so the concrete model sees
     * only the adapters registered below, not those of the Gson that called this deserializer.
     */
    private val innerGson: Gson

    init {
        val builder = GsonBuilder()
        val booleanAdapter = StrictBooleanIntAdapter()
        val intAdapter = IntegerTypeAdapter()
        // Each adapter is registered for both the boxed and the primitive class, because Gson
        // looks adapters up by exact type. Non-null Kotlin Boolean and Int fields compile to
        // primitives, and nullable ones compile to the boxed classes.
        builder
            .registerTypeAdapter(Boolean::class.javaObjectType, booleanAdapter )
            .registerTypeAdapter(Boolean::class.java, booleanAdapter)
            .registerTypeAdapter(Int::class.javaObjectType, intAdapter)
            .registerTypeAdapter(Int::class.java, intAdapter)

        // The Gson is built once per serializer instance, so reusing one instance avoids
        // rebuilding it for every element.
        innerGson = builder.create()
    }

    /**
     * Returns null instead of throwing, so a malformed element becomes a null in its enclosing
     * field or list rather than aborting the whole parse.
     */
    override fun deserialize(jsonElement: JsonElement, typeOfT: Type, context: JsonDeserializationContext): CSAdBaseHybridModel? {

        try {
            // A missing "style" key gives null and goes to the default branch. A JSON null or a
            // non-primitive style makes asString throw, and a non-object element makes
            // asJsonObject throw, and the outer catch turns both into null.
            val styleStr: String? = jsonElement.asJsonObject.get("style")?.asString

            // Each matched branch returns from deserialize directly, while an unmatched style
            // leaves the let block and reaches the default parse. For example, "text" uses
            // TextTypeToken while "banner" uses DefaultTypeToken. Matching is exact and
            // case-sensitive, so "Text" also falls to the default.
            styleStr?.let {style->
                when (style) {
                    "text" -> {
                        // Only a JsonSyntaxException from the inner parse is handled here, giving
                        // null. Any other exception type propagates to the outer catch, which also
                        // returns null but without printing or logging.
                        return try {
                            innerGson.fromJson(jsonElement, TextTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            // The stack trace is printed in every build; the Log.e call runs only
                            // when JobLogger.enabled is set.
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "hstack" -> {
                        return try {
                            innerGson.fromJson(jsonElement, HstackTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "vstack" -> {
                        return try {
                            innerGson.fromJson(jsonElement, VstackTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "image" -> {
                        return try {
                            innerGson.fromJson(jsonElement, ImageTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "spacer" -> {
                        return try {
                            innerGson.fromJson(jsonElement, SpacerTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "background" -> {
                        return try {
                            innerGson.fromJson(jsonElement, BackgroundTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "close" -> {
                        return try {
                            innerGson.fromJson(jsonElement, CloseTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "confirm" -> {
                        return try {
                            innerGson.fromJson(jsonElement, ConfirmTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "title_subtitle" -> {
                        return try {
                            innerGson.fromJson(jsonElement, TitleSubtitleTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "title_subtitle_banner" -> {
                        return try {
                            innerGson.fromJson(jsonElement, TitleSubtitleBannerTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "video" -> {
                        return try {
                            innerGson.fromJson(jsonElement, VideoTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "web" -> {
                        return try {
                            innerGson.fromJson(jsonElement, WebTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }

                    "container" -> {
                        return try {
                            innerGson.fromJson(jsonElement, ContainerTypeToken().type)
                        } catch (e: JsonSyntaxException) {
                            e.printStackTrace()
                            if (JobLogger.enabled) {
                                Log.e("GsonHelper", "fromJson error", e)
                            }
                            null
                        }
                    }
                }
            }
            // Reached when style is absent or matches none of the branches above. Errors are
            // handled the same way as in each branch.
            return try {
                innerGson.fromJson(jsonElement, DefaultTypeToken().type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                if (JobLogger.enabled) {
                    Log.e("GsonHelper", "fromJson error", e)
                }
                null
            }
        }catch (ex: Exception) {
            /// catch error when json Hybrid incorrect
            return null
        }
    }

}
