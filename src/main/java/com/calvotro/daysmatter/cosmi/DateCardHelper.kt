/*
 * Builds what a date card shows: it launches an image picker, wraps a card title in status wording
 * from string resources, and formats the card's start and end dates. getCardDisplayTitle reads a
 * shared preference and, unless raw titles are requested, passes the title through
 * addLocaleSpacing and then formatStatusText. formatDates turns Date values into Calendars for
 * formatDateRange, which formats each one with DateUtils2 and joins them. All helpers sit in the
 * companion object, so callers need no instance.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewParent
import androidx.fragment.app.Fragment
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import java.text.MessageFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateCardHelper(val type: Int) {
    companion object {
        /**
         * Tries ACTION_PICK first and falls back to ACTION_GET_CONTENT only when nothing resolves
         * it; if neither resolves, nothing is launched. The image returns through the fragment's
         * onActivityResult under requestCode, and a fragment with a null context returns at once.
         */
        fun pickImageFromFragment(fragment: Fragment,requestCode:Int){
            if(fragment.context == null) return
            val pickFromAlbum = Intent()
            pickFromAlbum.type = "image/*"
            pickFromAlbum.action = Intent.ACTION_PICK
            // Checking resolveActivity first keeps startActivityForResult from throwing
            // ActivityNotFoundException when no app handles the intent.
            if(pickFromAlbum.resolveActivity(fragment.context!!.packageManager) != null)

                fragment.startActivityForResult(pickFromAlbum,requestCode)
            else if(fragment.context != null){
                val pickFromGallery=Intent()
                pickFromGallery.type = "image/*"
                pickFromGallery.action = Intent.ACTION_GET_CONTENT
                if(pickFromGallery.resolveActivity(fragment.context!!.packageManager) != null)
                    fragment.startActivityForResult(pickFromGallery,requestCode)
            }
        }
        /**
         * Uses the same fallback from pick to get-content as pickImageFromFragment, launched from
         * an activity and with no context check.
         */
        @JvmStatic
        fun pickImageFromActivity(activity: Activity,requestCode:Int){
            val pickFromAlbum = Intent()
            pickFromAlbum.type = "image/*"
            pickFromAlbum.action = Intent.ACTION_PICK
            if(pickFromAlbum.resolveActivity(activity.packageManager) != null)
                activity.startActivityForResult(pickFromAlbum,requestCode)
            else {
                val pickFromGallery=Intent()
                pickFromGallery.type = "image/*"
                pickFromGallery.action = Intent.ACTION_GET_CONTENT
                if(pickFromGallery.resolveActivity(activity.packageManager) != null)
                    activity.startActivityForResult(pickFromGallery,requestCode)
            }
        }

        /**
         * Starts as null, and no code in this class assigns it.
         */
        var instance: DateCardHelper? = null

        /**
         * When the show-raw-title preference (default false) is on, returns item.title unchanged,
         * which may be null. Otherwise the title is padded, then wrapped in the template chosen
         * from the item's four status flags.
         */
        @JvmStatic

        fun getCardDisplayTitle(item: DateCardItem, context: Context?): String? {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val showRawTitle =
                prefs.getBoolean(context!!.getString(R.string.pref_key_show_raw_title), false)

            var cardTitle: String? = item.title

            val today = item.isToday
            val outOfDate = item.isOutOfDate()
            val outOfEndDate = item.isOutOfEndDate
            val includeDueDate = item.isIncludeDueDate

            if (!showRawTitle) {
                // addLocaleSpacing returns null for a null or empty title, so the empty string
                // still lets a status template render.
                cardTitle = addLocaleSpacing(context, cardTitle) ?: ""
                cardTitle = formatStatusText(
                    cardTitle,
                    today,
                    outOfDate,
                    outOfEndDate,
                    includeDueDate,
                    context
                )
            }

            return cardTitle
        }
        /**
         * Today wins over every other flag. An out-of-date item uses the this-end template when
         * its end date has passed, else the due template when includeDueDate is set, else the end
         * template. Anything else uses the future template. For example, isToday false,
         * isOutOfDate true, isOutOfEndDate false and includeDueDate true gives title_encloser_due.
         * Trimming every char up to ' ' strips any padding left at either end.
         */
        @JvmStatic
        fun formatStatusText(
            title: String?,
            isToday: Boolean,
            isOutOfDate: Boolean,
            isOutOfEndDate: Boolean,
            includeDueDate: Boolean,
            context: Context
        ): String? {
            return if (isToday) {
                MessageFormat.format(
                    context.resources.getString(R.string.title_encloser_today),
                    title
                ).trim { it <= ' ' }
            } else if (isOutOfDate) {
                if (isOutOfEndDate) {
                    MessageFormat.format(
                        context.resources.getString(R.string.title_encloser_this_end),
                        title
                    ).trim { it <= ' ' }
                } else if (includeDueDate) {
                    MessageFormat.format(
                        context.resources.getString(R.string.title_encloser_due),
                        title
                    ).trim { it <= ' ' }
                } else {
                    MessageFormat.format(
                        context.resources.getString(R.string.title_encloser_end),
                        title
                    ).trim { it <= ' ' }
                }
            } else {
                MessageFormat.format(
                    context.resources.getString(R.string.title_encloser_future),
                    title
                )
                    .trim { it <= ' ' }
            }
        }
        /**
         * Returns null for null or empty input. For TW, HK and CN it adds a space only on a side
         * where the title starts or ends with an ASCII letter, so "Tom生日" becomes " Tom生日". Every
         * other country trims the title and pads both sides, so "  Trip" becomes " Trip ".
         */
        @JvmStatic
        fun addLocaleSpacing(context: Context?, raw: String?): String? {
            if (raw == null || raw.isEmpty()) return null
            val locale = context!!.resources.configuration.locale
            val localeName = locale.country
            when (localeName) {
                "TW", "HK", "CN" -> { // 中国大陆、香港、台湾
                    var cardTitle: String = raw
                    val len = cardTitle.length
                    val first = cardTitle[0]
                    val last = cardTitle[len - 1]
                    if (first in 'a'..'z' || first in 'A'..'Z') {
                        cardTitle = " $cardTitle"
                    }
                    if (last in 'a'..'z' || last in 'A'..'Z') {
                        cardTitle += " "
                    }
                    return cardTitle
                }
                else -> return " ${raw.trim { it <= ' ' }} "
            }
        }
        /**
         * Compares only the language, so any zh locale counts, whatever its country.
         */
        @JvmStatic
        fun isChineseLocale(context: Context?): Boolean {
            val defaultMessageLangLocale =
                Locale("zh")
            val locale = context!!.resources.configuration.locale
            return locale.language == defaultMessageLangLocale.language
        }
        /**
         * startDate must be non-null, while a null endDate becomes a null Calendar that
         * formatDateRange treats as no end.
         */
        @JvmStatic
        fun formatDates(
            startDate: Date?, endDate: Date?,
            hasStartDate: Boolean, isPastStart: Boolean,
            showDueDate: Boolean, context: Context
        ): String? {
            val start = Calendar.getInstance()
            start.time = startDate!!

            var end: Calendar? = null
            if (endDate != null) {
                end = Calendar.getInstance()
                end.time = endDate
            }
            return formatDateRange(
                start, end, hasStartDate, isPastStart,
                showDueDate, context
            )
        }
        /**
         * With hasStartDate, isPastStart and an end, the result is "start ~ end". With
         * hasStartDate but isPastStart false or no end, string resource 2131886751 plus a space
         * precedes the start. Without a start date, resource 2131886424 precedes it instead.
         */
        fun formatDateRange(
            start: Calendar,
            end: Calendar?,
            hasStartDate: Boolean,
            isPastStart: Boolean,
            showDueDate: Boolean,
            context: Context
        ): String {
            var startText = DateUtils2.formatDate(context, start, 2, showDueDate)
            var endText: String? = null
            if (end != null) {
                endText = DateUtils2.formatDate(context, end, 2, showDueDate)
            }
            if (hasStartDate) {
                return if (isPastStart && endText != null) {
                    TextJoiner.concat3(startText, " ~ ", endText)
                } else {
                    context.resources.getString(2131886751) + " " + startText
                }
            } else {
                startText = context.resources.getString(2131886424) + " " + startText
            }
            return startText
        }

    }
}
