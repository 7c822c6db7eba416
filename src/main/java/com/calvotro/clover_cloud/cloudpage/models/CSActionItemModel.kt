package com.calvotro.clover_cloud.cloudpage.models

import android.view.ViewGroup
import android.widget.TextView
import com.calvotro.clover_cloud.cloudpage.CSCloudPageResourceProvider
import com.calvotro.clover_cloud.cloudpage.utils.CldpExts
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.prilelin.cldp.ExternalValue

/**
 * One action item (an entry of a cell's "ais") as the engine gives it: its style and design, its
 * texts (plain or styled), icon, where it sits on a map, and the action its click runs.
 */
class CSActionItemModel {
    var style: String = ""
        private set
    var design: String = ""
        private set

    /** Plain text, or a styled text's object. */
    var title: Any? = null
        private set
    var subtitle: Any? = null
        private set
    var icon: String? = null
        private set
    var icon_url: String? = null
        private set
    var badge: String? = null
        private set
    var tip_id: String? = null
        private set
    var latitude: Double? = null
        private set
    var longitude: Double? = null
        private set

    /** Position as a fraction of the container's width and height. */
    var location_ratio_x: Double? = null
        private set
    var location_ratio_y: Double? = null
        private set

    /** The script the click runs, as the engine gave it. */
    var action: Any? = null
        private set

    /** The action as the value the engine takes back. */
    val actionValue: ExternalValue?
        get() = action?.let { CldpExts.generateJsonByteExternalValue(gson.toJson(it)) }

    fun isTitleAString(): Boolean = title is Map<*, *>

    fun isSubtitleAString(): Boolean = subtitle is Map<*, *>

    fun isTitleNullOrEmpty(): Boolean = getStyledTitle().isNullOrEmpty()

    fun isSubtitleNullOrEmpty(): Boolean = getStyledSubTitle().isNullOrEmpty()

    fun getStyledTitle(provider: CSCloudPageResourceProvider? = null): CharSequence? = styled(title, provider)

    fun getStyledSubTitle(provider: CSCloudPageResourceProvider? = null): CharSequence? = styled(subtitle, provider)

    /** A styled title sets its own size: the view's height then follows the text. */
    fun fixTitleHeight(textView: TextView) {
        if (isTitleAString()) wrapHeight(textView)
    }

    fun fixSubTitleHeight(textView: TextView) {
        if (isSubtitleAString()) wrapHeight(textView)
    }

    private fun wrapHeight(textView: TextView) {
        textView.layoutParams?.let {
            it.height = ViewGroup.LayoutParams.WRAP_CONTENT
            textView.layoutParams = it
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun styled(value: Any?, provider: CSCloudPageResourceProvider?): CharSequence? = when (value) {
        null -> null
        is Map<*, *> -> CSAStringModel.convertFromMap(value as Map<String, Any?>)?.getStyledString(provider)
        else -> value.toString()
    }

    override fun toString(): String =
        "CSActionItemModel(style=$style, design=$design, title=$title, subtitle=$subtitle, icon=$icon, action=$action)"

    companion object {
        private val gson = Gson()

        /** The model of an "ais" entry; null when it is no action item (no style). */
        @JvmStatic
        fun generateFromMap(map: Map<String, Any?>): CSActionItemModel? = try {
            gson.fromJson(gson.toJsonTree(map), CSActionItemModel::class.java)?.takeIf { it.style.isNotEmpty() }
        } catch (e: JsonParseException) {
            null
        }
    }
}
