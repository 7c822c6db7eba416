/*
 * Renders an integer as a drawable built from one PNG per digit, with fonts described by a JSON
 * config in the app's assets. buildFontRender fills cachedConfig through loadConfig on first use
 * and rejects font ids missing from the config. It then asks getBitmap for each digit and hands
 * digits and bitmaps to ImageFontDrawable. getBitmap tries the image loader first and falls back
 * to decoding the asset stream.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Log

import com.calvotro.clover_common.IOHelper
import com.calvotro.daysmatter.cosmi.models.ImageFontConfigModel
import com.calvotro.daysmatter.cosmi.models.ImageFontModel
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.io.IOException

object ImageFontHelper {
    /**
     * Shared across calls; it stays null after a failed load, so the next buildFontRender call
     * reads the asset again.
     */
    @JvmField
    var cachedConfig: ImageFontConfigModel? = null
    @JvmField
    var cachedFonts = ArrayList<ImageFontModel>()

    /**
     * Only malformed JSON becomes null; a null asset text throws at the !! instead.
     */
    fun loadConfig(context: Context): ImageFontConfigModel? {
        val json = IOHelper.loadStringFromAssets(context, "cl_assets_dmtr/config/image_font/config.json")
        val gson = Gson()
        val data: ImageFontConfigModel? = try {
            gson.fromJson<ImageFontConfigModel>(json!!, object : TypeToken<ImageFontConfigModel>() {}.type)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
            if (JobLogger.enabled) {
                Log.e("GsonHelper", "fromJson error", e)
            }
            null
        }
        return data
    }

    fun buildFontRender(inContext: Context, fontId: String, number: Int, tinted: Boolean, scaled: Boolean, hideSystemDefaultFont: Boolean): ImageFontDrawable? {

        if (!(cachedConfig == null)) {} else {
            cachedConfig = ImageFontHelper.loadConfig(inContext)
        }
        // A null config or list counts as empty, so the font id is rejected.
        if(
            !(cachedConfig?.list ?: listOf()).contains(fontId)
        ) return null

        if (!(cachedConfig == null)) {} else {
            cachedConfig = ImageFontHelper.loadConfig(inContext)
        }
        val fontModel = cachedConfig?.fonts?.find { it.id == fontId } ?: return null
        // A system-default font is refused only when the caller asks to hide it.
        if (!fontModel.isSystemDefault || !hideSystemDefaultFont) {
        } else {
            return null
        }

        // For -23 the chars are '-', '2', '3'; the sign is skipped, so only the images for 2 and 3
        // are loaded.
        val inputChars = number.toString().toCharArray()

        val bitmaps = ArrayList<Bitmap>()
        for (_char in inputChars) {
            if (!_char.isDigit()) continue
            // One missing digit image aborts the whole render.
            val bitmap = getBitmap(inContext, fontModel.id, _char.toString()) ?: return null
            bitmaps.add(bitmap)
        }

        // Digits are filtered as in the loop, so the i-th digit matches the i-th bitmap.
        return ImageFontDrawable(fontModel, inputChars.filter { it.isDigit() }.toCharArray(), bitmaps, tinted, scaled)
    }

    fun getBitmap(context: Context, fontId: String, text: String): Bitmap? {

        val path = "assets://cl_assets_dmtr/assets/image_font/$fontId/$text@3x.png"

        return try {
            return UniversalImageLoaderFacade.getInstance().loadImage(path, null, null)
        } catch (exception: Exception) {
            AnalyticsLogger.logError("getBitmap", path, exception)
            // Fallback reads the same file through AssetManager; an IOException gives null.
            try {
                val inputSteam = context.assets.open("cl_assets_dmtr/assets/image_font/$fontId/$text@3x.png")
                inputSteam.use {
                    return BitmapFactory.decodeStream(it)
                }
            } catch (e: IOException) {
                return null
            }
        }
    }

    fun getFontDrawable(context: Context, fontId: String, tinted: Boolean): Drawable? {
        // This id shows a single preview image, painted white when tinted.
        if (fontId == "fontA") {
            val text ="preview"
            val bitmap = getBitmap(context, fontId, text) ?: return null
            val drawable = BitmapDrawable(context.resources, bitmap)
            if (tinted) {
                drawable.setTint(Color.WHITE)
            }

            return drawable
        }

        // Other fonts show the sample number 23, scaled, even when they are the system default.
        return buildFontRender(context, fontId, 23, tinted, true, false)
    }
}
