/*
 * Models one date event as a recycler list item and binds it to its row view. The model holds the
 * event's date, day count and display colours, and compareTo orders items by day count. ViewHolder
 * resolves its child views once in init and fails at once if one is missing. bindTo fills the
 * texts and colours, then looks up the event's parent synchronously. A click opens a three-entry
 * dialog that shares the event, starts a new event from it, or adds a child event under the parent
 * or the event itself.
 */
package com.calvotro.daysmatter.cosmi.models

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView

import com.calvotro.daysmatter.cosmi.AnalyticsLogger
import com.calvotro.daysmatter.cosmi.AppGlobals
import com.calvotro.daysmatter.cosmi.CoroutineHelper
import com.calvotro.daysmatter.cosmi.DateUtils2
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.BigDateItemBinding
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter
import com.calvotro.daysmatter.cosmi.ModelPresenter
import com.calvotro.daysmatter.cosmi.ParentModelByChildIdCoroutine
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import com.calvotro.daysmatter.cosmi.ui.activity.EditActivity
import com.calvotro.daysmatter.cosmi.ui.activity.ShareImageActivity

import java.text.MessageFormat
import java.util.Calendar

class BigDateModel(
    var eventId: String,
    var eventName: String?,
    var title: String?,
    var date: Calendar,
    var days: Int,
    var isTheDay: Boolean,
    var isPasted: Boolean,
    var isLunar: Boolean,
    var isPrecise: Boolean,
    var numTextColor: Int,
    var numTextBgDrawable: Drawable? = null,
    var colorId: String = "DEFAULT_COLOR_ID",
    var iconId: String? = null
) : GenericRecyclerAdapter.ListItem(), Comparable<Any?> {
    /**
     * Copied from eventName only at construction, so later changes to eventName do not reach it;
     * the dialog actions below pass this name on.
     */
    var generatedName: String? = eventName
    var milestoneTitle: String? = null
    var milestoneYears = 0
    var milestoneDays = 0
    var startDate: Calendar? = null

    /**
     * Every BigDateModel reports the same VIEW_TYPE constant, so all items share one row layout.
     */
    override fun getLayoutId(): Int {
        return VIEW_TYPE
    }

    fun getDateString(context: Context?): String? {
        return DateUtils2.formatDate(context, date, 8, isLunar)
    }

    /**
     * Only this item's isPasted flag picks the direction: past items sort by days descending,
     * others ascending. With days 3 and 10 and isPasted false, 3 - 10 = -7, so 3 comes first; with
     * isPasted true, 10 - 3 = 7, so 10 comes first. A null or non-BigDateModel argument makes the
     * cast throw.
     */
    override fun compareTo(other: Any?): Int {
        return if (isPasted) {
            val otherModel = other as BigDateModel
            otherModel.days - days
        } else {
            val otherModel = other as BigDateModel
            days - otherModel.days
        }
    }

    class ViewHolder(itemView: View) : GenericRecyclerAdapter.BindingViewHolder<BigDateModel>(itemView) {
        /**
         * Assigned exactly once in init below, before any bindTo call.
         */
        val binding: BigDateItemBinding
        override fun bindTo(itemModel: BigDateModel) {
            val context = itemView.context
            binding.badgeText.text = itemModel.title
            binding.firstText.text = itemModel.getDateString(context)
            val daysNum = itemModel.days.toString()
            binding.secondText.text = daysNum
            // These three are filled from the parent lookup below and captured by the click
            // handler, so they reflect the parent state at bind time.
            var hasChild = false
            var childName: String? = null
            var parentId: String? = null
            // Both branches set the background and colours because holders are recycled; clearing
            // the background stops a previous item's drawable from lingering.
            if (itemModel.numTextBgDrawable != null) {
                binding.footerLayout.background = itemModel.numTextBgDrawable
                binding.secondText.setTextColor(Color.WHITE)
                binding.thirdText.setTextColor(Color.WHITE)
            } else {
                binding.footerLayout.background = null
                binding.secondText.setTextColor(itemModel.numTextColor)
                binding.thirdText.setTextColor(context.resources.getColor(2131100376))
            }

            // look up the parent event this event belongs to as a child
            val data = CoroutineHelper.runBlocking(
                ModelPresenter.scope,
                ParentModelByChildIdCoroutine(itemModel.eventId, null)
            ) as RealmDateContentModel?
            if (data != null) {
                // With a parent present, its id becomes the target for new child events and its
                // name is substituted into the third menu label.
                parentId = data.eventId
                childName = data.name
                hasChild = true
            }
            val shareAction = context.getString(2131886693)
            val createAction = context.getString(2131886697)
            // With a parent, MessageFormat inserts childName into the pattern string; without one,
            // a fixed string is used.
            val eventName =
                if (hasChild) MessageFormat.format(context.getString(2131886696), childName) else context.getString(
                    2131886695
                )
            // The order here must match the indices handled in the when below: 0 shares, 1 starts
            // a new event, 2 adds a child event.
            val menus = arrayOf(shareAction, createAction, eventName)
            // A new dialog builder is created on each click, reusing the labels computed at bind
            // time.
            binding.rootLayout.setDebouncedClickListener { view ->
                val builder = AlertDialog.Builder(context)
                builder.setItems(
                    menus
                ) { _, which ->
                    when (which) {
                        2 -> {
                            // A parented event targets its parent, otherwise itself; a null
                            // parentId ends the handler with no action.
                            val finalTargetId =
                                (if (hasChild) parentId else itemModel.eventId)
                                    ?: return@setItems
                            // Users who are not premium are capped at 5 children per target. A
                            // count of 4 proceeds, while 5 shows the upgrade dialog and stops. The
                            // context must be an Activity here or the cast throws.
                            if (!AppGlobals.isPremiumUser(context)) {
                                if (ModelPresenter.countByParentId(
                                        finalTargetId
                                    ) >= 5
                                ) {
                                    AppGlobals.showUpgradeDialog(context as Activity, view)
                                    return@setItems
                                }
                            }
                            EditActivity.startNewEvent(
                                context,
                                finalTargetId,
                                itemModel.generatedName,
                                itemModel.date.timeInMillis
                            )
                            // Logged only after the editor is started, so the upgrade path records
                            // nothing.
                            AnalyticsLogger.logClickEvent(
                                "BigDays",
                                "add as child event",
                                "add child event"
                            )
                        }

                        1 -> {
                            // Starts the editor through startNewEventInCategory with the generated
                            // name and this item's date, independent of any parent.
                            EditActivity.startNewEventInCategory(
                                context,
                                itemModel.generatedName,
                                "",
                                true,
                                itemModel.date.timeInMillis
                            )
                        }

                        0 -> {
                            val model = DateCardItem()
                            DateEventHelper.copyFromModel(model, itemModel)
                            // Set after copying, so the share card's title ends up as
                            // generatedName whatever copyFromModel wrote.
                            model.title = itemModel.generatedName
                            ShareImageActivity.launch(
                                context,
                                model,
                                0
                            )
                        }

                        else -> {}
                    }
                }
                builder.show()
            }
        }

        /**
         * missingId always holds the id currently being looked up, so a failure reports the first
         * view not found.
         */
        init {
            // bind the item views, failing on the first one that is missing
            var missingId = 2131362719
            val dateText = ViewBindingHelper.findChildViewById(2131362719, itemView) as TextView?
            var views: BigDateItemBinding? = null
            if (dateText != null) {
                missingId = 2131362720
                val daysText = ViewBindingHelper.findChildViewById(2131362720, itemView) as TextView?
                if (daysText != null) {
                    missingId = 2131362722
                    val unitText = ViewBindingHelper.findChildViewById(2131362722, itemView) as TextView?
                    if (unitText != null) {
                        missingId = 2131362792
                        val titleText =
                            ViewBindingHelper.findChildViewById(2131362792, itemView) as AppCompatTextView?
                        if (titleText != null) {
                            missingId = 2131362882
                            val footerLayout =
                                ViewBindingHelper.findChildViewById(2131362882, itemView) as LinearLayout?
                            if (footerLayout != null) {
                                // The root must be a RelativeLayout or this cast throws.
                                views = BigDateItemBinding(
                                    itemView as RelativeLayout,
                                    dateText,
                                    daysText,
                                    unitText,
                                    titleText,
                                    footerLayout
                                )
                            }
                        }
                    }
                }
            }
            if (views == null) {
                // The resource name gives a readable message, and throwing here surfaces a layout
                // mismatch when the holder is created rather than during binding.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            binding = views
        }
    }
}
