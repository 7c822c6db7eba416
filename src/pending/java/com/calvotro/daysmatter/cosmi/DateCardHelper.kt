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

class DateCardHelper(val type: Int) : Lh, dq {
    override fun <T : Ih> OooO00o(modelClass: Class<T>): T {
        return oO0o0oo.OooO00o(modelClass)
    }

    override fun <T : Ih> OooO0O0(
        type: ooOOOoO0<T>,
        defaultExtras: ooOOO000
    ): T {
        // This converts type with o00oOOOo.OooO0OO and delegates to the Class overload, which ends
        // in OooO00o(type).
        return OooO0OO(o00oOOOo.OooO0OO(type), defaultExtras)
    }

    override fun <T : Ih> OooO0OO(
        type: Class<T>,
        defaultExtras: ooOOO000
    ): T {
        return OooO00o(type)
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun zza(): Any {
        // Type 6 converts its result to Int. Type 5 and every other value return the call result
        // as it is.
        return when (type) {
            5 -> {
                Fx.OooOO0o.get().zza()
            }
            6 -> (ex.OooOO0o.get().OooOo0O()).toInt()
            else -> {
                Ry.OooOO0o.get().OooO00o()
            }
        }
    }

    companion object {
        fun pickImageFromFragment(fragment: Fragment,requestCode:Int){
            // Without a context, nothing is launched.
            if(fragment.context == null) return
            val pickFromAlbum = Intent()
            pickFromAlbum.type = "image/*"
            pickFromAlbum.action = Intent.ACTION_PICK
            // ACTION_PICK is preferred and ACTION_GET_CONTENT is the fallback. Checking
            // resolveActivity first avoids ActivityNotFoundException, and if neither resolves,
            // nothing is launched.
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

        var instance: DateCardHelper? = null

        @JvmStatic

        fun getCardDisplayTitle(item: DateCardItem, context: Context?): String? {
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // context must be non-null. With the raw-title preference on, item.title is returned
            // unchanged.
            val showRawTitle =
                prefs.getBoolean(context!!.getString(R.string.pref_key_show_raw_title), false)

            var cardTitle: String? = item.title

            val today = item.isToday
            val outOfDate = item.isOutOfDate
            val outOfEndDate = item.isOutOfEndDate
            val includeDueDate = item.isIncludeDueDate

            if (!showRawTitle) {
                cardTitle = addLocaleSpacing(context, cardTitle)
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
        @JvmStatic
        fun formatStatusText(
            title: String?,
            isToday: Boolean,
            isOutOfDate: Boolean,
            isOutOfEndDate: Boolean,
            includeDueDate: Boolean,
            context: Context
        ): String? {
            // Today takes priority over out-of-date. Among out-of-date items, the end-date state
            // takes priority over the due-date flag, and every other item uses the future pattern.
            // Each resource is a MessageFormat pattern with the title as {0}, so single quotes in
            // it must be doubled. The trim removes characters up to ' ' at both ends, so padding
            // from addLocaleSpacing survives only where the pattern places text around {0}.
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
        @JvmStatic
        fun addLocaleSpacing(context: Context?, raw: String?): String? {
            // A null or empty title yields null.
            if (raw == null || raw.isEmpty()) return null
            val locale = context!!.resources.configuration.locale
            val localeName = locale.country
            // This checks the country, not the language, so a zh locale with another region falls
            // to the else branch. That branch trims and pads both sides, so "  Trip " becomes "
            // Trip ".
            when (localeName) {
                "TW", "HK", "CN" -> { // 中国大陆、香港、台湾
                    // A space is added only on a side whose end character is an ASCII letter.
                    // "abc日" becomes " abc日", and "日记" stays unchanged.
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
        @JvmStatic
        fun isChineseLocale(context: Context?): Boolean {
            val defaultMessageLangLocale =
                Locale("zh")
            val locale = context!!.resources.configuration.locale
            // Only the language is compared, so every zh region counts.
            return locale.language == defaultMessageLangLocale.language
        }
        fun getType(id: Int): Uk {
            return when (id) {
                1 -> {
                    oOOO0Oo()
                }
                else -> {
                    r6()
                }
            }
        }
        @JvmStatic
        fun formatDates(
            startDate: Date?, endDate: Date?,
            hasStartDate: Boolean, isPastStart: Boolean,
            showDueDate: Boolean, context: Context
        ): String? {
            val start = Calendar.getInstance()
            // startDate must be non-null. A null endDate leaves the end text empty.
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
        fun formatDateRange(
            start: Calendar,
            end: Calendar?,
            hasStartDate: Boolean,
            isPastStart: Boolean,
            showDueDate: Boolean,
            context: Context
        ): String {
            var startText = CosmiUtils.formatDate(context, start, 2, showDueDate)
            var endText: String? = null
            if (end != null) {
                endText = CosmiUtils.formatDate(context, end, 2, showDueDate)
            }
            if (hasStartDate) {
                // The "start ~ end" form is used only when hasStartDate and isPastStart are both
                // true and an end date was given. In every other case the text is a resource
                // label, a space and the start date.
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

        // Sums the elevation of all parent views into the drawable's state when its elevation overlay is enabled.
        fun applyParentElevation(view: View, drawable: O0O0000) {
            val overlayProvider = drawable.OooOO0O.OooO0O0
            if (overlayProvider != null && overlayProvider.OooO00o) {
                var parent: ViewParent? = view.parent
                var elevation = 0.0f
                // The walk stops at the first parent that is not a View, so only View ancestors
                // add to the sum.
                while (parent is View) {
                    elevation += vh.OooO0Oo.OooO(parent)
                    parent = parent.parent
                }
                val state = drawable.OooOO0O
                // The state is written and OooOOo0 is called only when the sum changed, so a
                // repeat call on an unchanged hierarchy does nothing more.
                if (state.OooOOO0 != elevation) {
                    state.OooOOO0 = elevation
                    drawable.OooOOo0()
                }
            }
        }

        val UNDEFINED = O7(1, "UNDEFINED")
        val REUSABLE_CLAIMED = O7(1, "REUSABLE_CLAIMED")
        fun resumeWithResult(
            holder: oOO0O000<*>,
            result: Any?,
            onCancellation: oo0o00OO?
        ) {
            // Only oOOooOOo holders take the path below, and any other holder is resumed at once
            // with result.
            if (holder is oOOooOOo<*>) {
                val continuation: oOOooOOo<*> = holder as oOOooOOo<*>
                val exception = b6.OooO00o(result)

                // safeResult is what gets stored for a later resume. The immediate resume further
                // down passes the plain result instead.
                val safeResult = if (exception == null) {
                    if (onCancellation != null)
                        oO0oOo0O(
                            result,
                            onCancellation
                        )
                    else result
                } else {
                    oO0oOo0(exception, false)
                }

                val continuationOfHolder = continuation.OooOOOO
                val context = continuationOfHolder.context
                val dispatcher = continuation.OooOOO
                // OooOOOo and OooOOO0 are written before the hand-off to OoooO00, and they are
                // also written before the continuation is queued below.
                if (dispatcher.OooooO0()) {
                    continuation.OooOOOo = safeResult
                    continuation.OooOOO0 = 1
                    dispatcher.OoooO00(context, continuation)
                } else {
                    val contLooper = Jd.OooO00o()
                    // the loop is already busy: queue the continuation instead of resuming it here
                    if (contLooper.OooOOO0 >= 4294967296L) {
                        continuation.OooOOOo = safeResult
                        continuation.OooOOO0 = 1
                        var queue = contLooper.OooOOOO
                        // The queue is created on first use and then kept on contLooper.
                        if (queue == null) {
                            queue = o00o0OOo()
                            contLooper.OooOOOO = queue
                        }
                        queue.addLast(continuation)
                    } else {
                        // Every Ooooooo(true) here is matched by OoooooO(true). It runs at the end
                        // on the normal path, or before rethrowing when the error handler itself
                        // throws.
                        contLooper.Ooooooo(true)
                        try {
                            val job = context.Oooo0O0(oooO000o.OooO0O0.OooOO0O)
                            // When the job exists and its OooO0OO() is false, the continuation
                            // gets c6.OooO00o(cause) rather than the result.
                            if (job != null && !job.OooO0OO()) {
                                val cause = job.Ooooo0o()
                                continuation.OooO0OO(safeResult, cause)
                                continuation.resumeWith(c6.OooO00o(cause))
                            } else {
                                val countOrElement = continuation.OooOOo0
                                // The finally block restores the value from Id.OooO0O0 even if
                                // resumeWith throws. It is skipped only when
                                // undispatchedCompletion exists and its Ooooooo() returns false.
                                val oldValue = Id.OooO0O0(context, countOrElement)
                                val undispatchedCompletion =
                                    if (oldValue !== Id.OooO00o_4) oOO0OOO.OooO0OO(
                                        continuationOfHolder,
                                        context,
                                        oldValue
                                    ) else null
                                try {
                                    continuationOfHolder.resumeWith(result)
                                } finally {
                                    if (undispatchedCompletion == null || undispatchedCompletion.Ooooooo())
                                        Id.OooO00o(context, oldValue)
                                }
                            }

                            while (contLooper.ooOO());
                        } catch (e: Throwable) {
                            // A throwable from the resume goes to continuation.OooO0oo, and
                            // control then reaches the OoooooO call after the catch.
                            try {
                                continuation.OooO0oo(e, null)
                            } catch (e: Throwable) {
                                contLooper.OoooooO(true)
                                throw e
                            }
                        }
                        contLooper.OoooooO(true)
                    }
                }
            } else {
                holder.resumeWith(result)
            }
        }
    }
}
