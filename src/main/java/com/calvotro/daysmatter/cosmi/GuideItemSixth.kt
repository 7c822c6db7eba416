/*
 * Guide item combining start, sixth and end strings into one sentence with only the sixth part in
 * the main theme color, returned after a short title entry.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

class GuideItemSixth : GuideItem() {
	override fun getTextItems(context: Context): ArrayList<*> {
		val sb = SpannableStringBuilder().append(context.getString(R.string.guide_text_start))

		val color = ContextCompat.getColor(context, R.color.color_main)
		val span = ForegroundColorSpan(color)
		// Offset after the opening string, used as the inclusive start of the color span.
		val start = sb.length
		sb.append(context.getString(R.string.guide_text_sixth))
		// 变成主题色
		sb.setSpan(span, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

		// Appending at the span's exclusive end leaves this end string uncolored; text is the same
		// builder as sb.
		val text = sb.append(context.getString(R.string.guide_text_end))
		val title = context.getString(R.string.guide_text_short_first)
		return arrayListOf<Any?>(GuideListEntry(title, null), GuideListEntry(text, null))
	}
}
