/*
 * One click listener with two roles chosen by mode: mode 0 steps an event card's title through a
 * lazily built, reversed list of duration texts and then back to the day count, while any other
 * mode opens the app-lock options. The untyped fields are cast per mode, so callers must pass the
 * matching types or onClick throws ClassCastException.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.ui.activity.LockActivity2
import com.calvotro.daysmatter.cosmi.ui.views.EventCardView
import java.util.Collections

class DurationLabelOrAppLockClickListener constructor(@JvmField val view: Any, @JvmField val holder: Any, @JvmField val item: Any, @JvmField val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                view as EventCardView
                item as DateCardItem
                // The labels are built on the first click and cached on the view, so later clicks
                // reuse the same list.
                if (view.labels == null) {
                    view.labels = DateUtils2.buildDurationTexts(
                        view.context,
                        item.repeatedDueDateCalendar,
                        item.endDateOrNull, true, item.isIncludeDueDate && item.isOutOfDate()
                    )
                    // The list is reversed in place, so the clicks step through the texts in the
                    // opposite order to the one buildDurationTexts returns.
                    Collections.reverse(view.labels)
                }
                // pendingCount indexes the next label to show: with 3 labels, clicks show labels
                // 0, 1 and 2, and the fourth click restores the day count and resets the index to
                // 0.
                val hasMore = view.pendingCount < view.labels!!.size
                holder as CardItemBinding
                if (hasMore) {
                    holder.titleText.setTextCompact(view.labels!!.get(view.pendingCount), true)
                    holder.titleText.setBackgroundDrawable(null)
                    view.pendingCount++
                } else {
                    view.bindDays(holder, item)
                    view.pendingCount = 0
                }
            }
            else -> {
                // If a password is set, a dialog lists labelNames and DialogActionClickListener
                // handles the choice; otherwise a set passcode opens LockActivity2, and with
                // neither the lock item click is handled directly.
                val useAppLock = (view as PasswordLockManager).isPasswordSet()
                holder as SettingListAdapter
                if (useAppLock) {
                    val context = holder.context
                    AlertDialog.Builder(context)
                        .setTitle(context.getString(2131886657))
                        .setItems(
                            holder.labelNames as Array<CharSequence>,
                            DialogActionClickListener(1, holder)
                        )
                        .setNegativeButton(context.getString(2131886189), null)
                        .show()
                } else if (AppGlobals.isPasscodeSet(holder.context)) {
                    LockActivity2.launchWithRequestCode(holder.context, 2000, 1, 1, true)
                } else {
                    AppGlobals.onLockItemClick(holder.context as Activity, item as View)
                }
            }
        }
    }
}
