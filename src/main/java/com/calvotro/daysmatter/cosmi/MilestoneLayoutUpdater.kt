/*
 * Places a milestone's date label and end hint along a progress track in proportion to the date's
 * day of the year, and recolors them by region. It reads measuredWidth, so it must run after
 * layout. It edits the ConstraintLayout params in place, then reassigns them so the views apply
 * the change.
 */
package com.calvotro.daysmatter.cosmi

import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.daysmatter.cosmi.ui.activity.MilestoneActivity
import java.time.LocalDate
import kotlin.math.roundToInt

internal class MilestoneLayoutUpdater(
    val activity: MilestoneActivity,
    val date: LocalDate,
    @param:ColorInt private val highlightColor: Int,
    @param:ColorInt private val alternateColor: Int
) : Runnable {

    override fun run() {
        val dayLabelWidth = activity.binding.monthView.measuredWidth
        val endLabelWidth = activity.binding.hintView.measuredWidth
        val trackWidth = activity.binding.progressBar.measuredWidth

        // Position of the date on the track, proportional to its day within the year
        val centerX = (date.dayOfYear.toFloat() / date.lengthOfYear() * trackWidth).roundToInt()
        val dayParams = activity.binding.monthView.layoutParams as ConstraintLayout.LayoutParams
        val endParams = activity.binding.hintView.layoutParams as ConstraintLayout.LayoutParams
        // This is the case near the track start. For example, a 365-pixel track, a 40-pixel label
        // and day 20 of 365 give centerX 20, so the left margin is 20 and the label is
        // highlighted.
        if (centerX < dayLabelWidth) {
            dayParams.leftMargin = centerX
            activity.binding.monthView.setTextColor(highlightColor)
        } else {
            val disTrackEnd = trackWidth - centerX
            // When the space left after centerX is narrower than the hint, the hint gets that
            // remaining width as its right margin, and the label shifts left past it.
            if (disTrackEnd < endLabelWidth) {
                dayParams.leftMargin =
                    centerX - endLabelWidth - dayLabelWidth + (activity.resources.getDimension(
                        R.dimen.milestone_margin_side
                    )).roundToInt()
                endParams.rightMargin = disTrackEnd
                activity.binding.monthView.setTextColor(alternateColor)
                activity.binding.hintView.setTextColor(alternateColor)
            } else {
                // Otherwise, the label's right edge lands on centerX.
                dayParams.leftMargin = centerX - dayLabelWidth
                activity.binding.monthView.setTextColor(alternateColor)
            }
        }

        activity.binding.monthView.layoutParams = dayParams
        activity.binding.hintView.layoutParams = endParams
    }
}
