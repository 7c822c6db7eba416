package com.calvotro.clover_cloud.cloudpage.models

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import com.calvotro.clover_cloud.cloudpage.CSCloudPageResourceProvider
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * A styled text of the cloud-page JSON: the text with its font and its colour name (resolved by the
 * resource provider).
 */
class CSAStringModel {
    var text: String? = null
        private set
    var font: CSFontConfig? = null
        private set
    var color: String? = null
        private set

    fun getStyledString(provider: CSCloudPageResourceProvider?): CharSequence? {
        val text = text ?: return null
        val styled = SpannableString(text)
        val end = text.length
        color?.let { name -> provider?.getColorByName(name) }?.let {
            styled.setSpan(ForegroundColorSpan(it), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        font?.size?.let { styled.setSpan(AbsoluteSizeSpan(it.toInt(), true), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        if (font?.isBold == true) {
            styled.setSpan(StyleSpan(Typeface.BOLD), 0, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return styled
    }

    override fun toString(): String = "CSAStringModel(text=$text, font=$font, color=$color)"

    companion object {
        private val gson = Gson()

        /** The styled text of a JSON object's map; null when it has no text. */
        @JvmStatic
        fun convertFromMap(map: Map<String, Any?>): CSAStringModel? = try {
            gson.fromJson(gson.toJsonTree(map), CSAStringModel::class.java)?.takeIf { it.text != null }
        } catch (e: JsonParseException) {
            null
        }
    }
}
