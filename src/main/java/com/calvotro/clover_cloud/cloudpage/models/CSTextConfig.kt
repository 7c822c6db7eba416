package com.calvotro.clover_cloud.cloudpage.models

import android.widget.TextView
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.google.gson.Gson

/** The look a cell's config gives one of its texts: its font and its colour name. */
class CSTextOptions {
    var font: CSFontConfig? = null
        private set
    var color: String? = null
        private set

    override fun toString(): String = "CSTextOptions(font=$font, color=$color)"

    companion object {
        private val gson = Gson()

        /** The options of a JSON object's map. */
        @JvmStatic
        fun generateFromMap(map: Map<String, Any?>): CSTextOptions =
            gson.fromJson(gson.toJsonTree(map), CSTextOptions::class.java) ?: CSTextOptions()
    }
}

/** A text of a cell's config, styled by its options. */
class CSTextConfig(val cloud_options: CSTextOptions? = null) {
    /** Sets the options' font and colour (resolved by the resource provider) on the view. */
    fun applyToText(textView: TextView, cellManager: CSCloudPageCellManager) {
        val options = cloud_options ?: return
        options.font?.applyToTextView(textView)
        options.color?.let { cellManager.resourceProvider.getColorByName(it) }?.let { textView.setTextColor(it) }
    }

    override fun toString(): String = "CSTextConfig(cloud_options=$cloud_options)"
}
