/*
 * Marker span carrying a background color for BgSpanRenderer; it leaves the text paint unchanged.
 */
package unnamed

import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

internal class BgColorSpan(val color: Int) : CharacterStyle(), UpdateAppearance {
    override fun updateDrawState(tp: TextPaint) {
    }
}
