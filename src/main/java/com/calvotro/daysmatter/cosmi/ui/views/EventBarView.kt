/*
 * Bar view that shows one event: its day count, its display title with an optional highlight span,
 * a pluralised days label and an optional icon. The view is inflated from view_bar_event_list
 * through CustomBgBinding, and only leftLayout is added to the frame. bindData stores the item so
 * that updateBackground can later recolour both bars while keeping its out-of-date state. Before
 * any bind, updateBackground treats the item as not out of date.
 */
package com.calvotro.daysmatter.cosmi.ui.views

import com.calvotro.daysmatter.cosmi.MatterIconCodec

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.calvotro.daysmatter.cosmi.AppearanceDrawables
import com.calvotro.daysmatter.cosmi.ClickHelper
import com.calvotro.daysmatter.cosmi.ResourceColorResolver
import com.calvotro.daysmatter.cosmi.CustomBgBinding
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade
import com.calvotro.daysmatter.cosmi.R
import com.calvotro.daysmatter.cosmi.DateCardHelper
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import unnamed.BgColorSpan

class EventBarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var item: DateCardItem? = null

    /**
     * The property initializer sets the field without calling this setter, so init copies the
     * default onto leftLayout once binding exists.
     */
    var cardClickable: Boolean = false
        set(value) {
            field = value
            binding.leftLayout.isClickable = value
        }

    val cardPadding = ClickHelper.dpToPx(0)
    /**
     * Inflating with no parent drops the root's XML layout params, so they are replaced with
     * MATCH_PARENT by WRAP_CONTENT before addView.
     */
    private val binding = LayoutInflater.from(context).inflate(R.layout.view_bar_event_list, null, false)
        .run { CustomBgBinding.bind(this) }
        .also {
        it.leftLayout.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    init {
        setPadding(cardPadding, cardPadding, cardPadding, cardPadding)
        addView(binding.leftLayout)
        binding.leftLayout.isClickable = cardClickable
    }

    fun setCardSelected(isSelected: Boolean) {
        if (isSelected) {
            binding.rightLayout.setBackgroundResource(R.drawable.shape_matter_card_dark_bg)
        } else {
            // Resource 0 clears the selection background.
            binding.rightLayout.setBackgroundResource(0)
        }
    }

    fun updateBackground(newColorId: String) {
        val barBackground = AppearanceDrawables.getLightBarDrawable(newColorId, item?.isOutOfDate() == true)
        binding.titleText.background = barBackground
        val darkBackground = AppearanceDrawables.getDarkBarDrawable(newColorId, item?.isOutOfDate() == true)
        binding.subtitleText.background = darkBackground
    }

    /**
     * Same as bindData without the theme tint on the two bars.
     */
    fun setUpView(item: DateCardItem) = bindData(item, false)

    fun bindData(item: DateCardItem, bindIcon: Boolean) {

        this.item = item

        binding.titleText.text = item.days.toString()
        val highlightColor = item.highlightColor
        // Throws NullPointerException if the helper returns no title.
        var highlightText: CharSequence = DateCardHelper.getCardDisplayTitle(item, context)!!
        if (highlightColor != Color.TRANSPARENT) {
            highlightText = SpannableStringBuilder(highlightText)
                .apply {
                    val colorSpan = BgColorSpan(highlightColor)
                    // The span covers the whole title; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
                    // inserted at either edge outside it.
                    setSpan(colorSpan, 0, highlightText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
        }
        binding.bgTextView.text = highlightText
        // The plural form is chosen from the day count, so 1 and 5 can map to different strings.
        val formatText = context.resources.getQuantityString(R.plurals.days, item.days)
        binding.subtitleText.text = formatText

        @SuppressLint("UseCompatLoadingForDrawables")
        val barBackground = AppearanceDrawables.getLightBarDrawable(item.colorId, item.isOutOfDate())
            .apply { if (bindIcon) setTint(ResourceColorResolver.getColor(context, R.color.mainBackground)) }
        binding.titleText.background = barBackground
        @SuppressLint("UseCompatLoadingForDrawables")
        val darkBackground = AppearanceDrawables.getDarkBarDrawable(item.colorId, item.isOutOfDate())
            .apply { if (bindIcon) setTint(ResourceColorResolver.getColor(context, R.color.text_color)) }
        binding.subtitleText.background = darkBackground

        val iconId = item.iconId
        val iconImageView = binding.imageView
        // The icon is shown only when both the id and its URL are non-null. In every other case it
        // is set to GONE, so an icon from an earlier bind does not remain.
        if (null != iconId) {
            val iconUrl = MatterIconCodec.buildIconUrl(iconId)
            if (null != iconUrl) {
                iconImageView.visibility = VISIBLE
                UniversalImageLoaderFacade.getInstance().displayImage(iconImageView, iconUrl)
            } else {
                iconImageView.visibility = GONE
            }
        } else {
            iconImageView.visibility = GONE
        }
    }
}
