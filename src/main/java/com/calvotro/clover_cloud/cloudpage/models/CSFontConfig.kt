package com.calvotro.clover_cloud.cloudpage.models

import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/** A text style of the cloud-page JSON: size in dp and weight ("regular", "medium", "bold"...). */
class CSFontConfig {
    var size: Float? = null
        private set
    var weight: String? = null
        private set

    val isBold: Boolean
        get() = weight == "bold" || weight == "semibold" || weight == "medium"

    fun applyToTextView(textView: TextView) {
        size?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, it) }
        weight?.let { textView.setTypeface(Typeface.create(textView.typeface, if (isBold) Typeface.BOLD else Typeface.NORMAL)) }
    }

    override fun toString(): String = "CSFontConfig(size=$size, weight=$weight)"
}
