/*
 * Inflates a sync-type row layout into this frame, binds five of its children into a
 * SyncTypeItemBinding, and shows the row collapsed or expanded according to selection. setup
 * copies an ItemData into the bound views, applies its initial selection through setSelected and
 * sets a click listener on the layout root. Each selection change animates through one shared
 * transition set and rewrites the row height, the subtitle's visibility and the title's styling.
 */
package com.calvotro.clover_cloud.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.calvotro.clover_cloud.R
import com.calvotro.daysmatter.cosmi.ClickDispatcher
import com.calvotro.daysmatter.cosmi.SyncTypeItemBinding
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.dpToPx

class CSSyncTypeSelectItemView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    val binding: SyncTypeItemBinding
    val basicHeight: Int
    val extraHeight: Int

    init {
        // attachToRoot is false, so the inflated view itself is returned and addView attaches it
        // to this frame.
        val view = LayoutInflater.from(context).inflate(R.layout.sync_init_type_item, this, false)
        addView(view)
        // Bind the required children; the id of the first missing one is reported
        var id = R.id.image_icon
        var found: SyncTypeItemBinding? = null
        val imageIcon = ViewBindingHelper.findChildViewById<ImageView>(id, view)
        if (imageIcon != null) {
            id = R.id.image_select
            // image_select must exist for the binding to succeed, but it is not kept in the
            // binding.
            if (ViewBindingHelper.findChildViewById<ImageView>(id, view) != null) {
                id = R.id.text_sub_title
                val textSubTitle = ViewBindingHelper.findChildViewById<TextView>(id, view)
                if (textSubTitle != null) {
                    id = R.id.text_tag
                    val textTag = ViewBindingHelper.findChildViewById<TextView>(id, view)
                    if (textTag != null) {
                        id = R.id.text_title
                        val textTitle = ViewBindingHelper.findChildViewById<TextView>(id, view)
                        if (textTitle != null) {
                            found = SyncTypeItemBinding(view as ConstraintLayout, imageIcon, textSubTitle, textTag, textTitle)
                        }
                    }
                }
            }
        }
        // id is updated before each lookup, so it names the view that failed; for example, a
        // missing text_tag puts that resource name in the message.
        binding = found
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        basicHeight = 54.dpToPx()
        extraHeight = 40.dpToPx()
        // The row starts at the collapsed 54 dp height, converted to pixels; setSelected later
        // changes this height.
        layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, basicHeight)
    }

    /**
     * Built on first use and then reused, so every selection change runs the slide, bounds and
     * both fades together.
     */
    private val transitionSet by lazy {
        TransitionSet().apply {
            setOrdering(TransitionSet.ORDERING_TOGETHER)
            addTransition(Slide())
            addTransition(ChangeBounds())
            addTransition(Fade(Fade.IN))
            addTransition(Fade(Fade.OUT))
        }
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Must run before the changes below, so the transition records the old state and animates
        // to the new one.
        TransitionManager.beginDelayedTransition(this, transitionSet)
        val height = basicHeight
        binding.apply {
            if (selected) {
                // The expanded height is 54 + 40 = 94 dp, converted to pixels.
                layoutParams.height = height + extraHeight
                textSubTitle.visibility = View.VISIBLE
                textTitle.textSize = 19f
                // The title then autosizes between 13 and 19 sp in 1 sp steps, while unselected
                // rows use 11 to 16 sp.
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textTitle, 13, 19, 1, TypedValue.COMPLEX_UNIT_SP)
                textTitle.setTextColor(resources.getColor(R.color.text_black))
            } else {
                layoutParams.height = height
                textSubTitle.visibility = View.GONE
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textTitle, 11, 16, 1, TypedValue.COMPLEX_UNIT_SP)
                textTitle.textSize = 16f
                textTitle.setTextColor(resources.getColor(R.color.cs_text_grey))
            }
        }
    }

    fun setup(data: ItemData) {
        // Selection is applied first, so even the initial setup goes through the animated path.
        setSelected(data.initSelected)
        binding.apply {
            textTitle.text = data.title
            textSubTitle.text = data.description
            imageIcon.setImageResource(data.icon)
            root.setOnClickListener(
                ClickDispatcher(data, 0, this@CSSyncTypeSelectItemView)
            )
            // The tag shows only for recommended items; otherwise GONE hides it without reserving
            // space.
            if (data.recommended) {
                textTag.visibility = View.VISIBLE
            } else {
                textTag.visibility = View.GONE
            }
        }
    }

    companion object {
        const val INITIAL_TYPE = 0
    }

    data class ItemData(
        val title: String,
        val description: String,
        val icon: Int,
        val type: Int,
        val initSelected: Boolean,
        val recommended: Boolean,
        val onClick: ((View) -> Unit)?
    ) {
        /**
         * Replaces the generated text so the label reads SyncTypeSelectItemViewData while still
         * listing every property.
         */
        override fun toString(): String {
            return "SyncTypeSelectItemViewData(title=$title, description=$description, icon=$icon, type=$type, " +
                "initSelected=$initSelected, recommended=$recommended, onClick=$onClick)"
        }
    }

}
