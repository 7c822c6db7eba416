/*
 * Draws one event card: the constructor inflates card_item_layout, gathers its children into a
 * CardItemBinding and adds the card with equal margins. bind fills in the title, due date and day
 * count, picks a background and text style, and may show a per-second countdown panel inside the
 * container view. The fields dateItem, countdownHolder, countdownTimer, imageLoaded and
 * mEventStyleSheetModel carry state from one bind to the next and to the attach and detach
 * callbacks. The countdown Timer is cancelled when the card leaves the window. It is restarted on
 * attach when the bound item still asks for a precise countdown.
 */
package com.calvotro.daysmatter.cosmi.ui.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView

import com.calvotro.daysmatter.cosmi.R

import com.calvotro.daysmatter.cosmi.AppearanceDrawables
import com.calvotro.daysmatter.cosmi.CardRefreshTask
import com.calvotro.daysmatter.cosmi.ClickHelper
import com.calvotro.daysmatter.cosmi.DurationLabelOrAppLockClickListener
import com.calvotro.daysmatter.cosmi.CardItemBinding
import com.calvotro.daysmatter.cosmi.DateEventHelper
import com.calvotro.daysmatter.cosmi.DateUtils2
import com.calvotro.daysmatter.cosmi.DetailBinding
import com.calvotro.daysmatter.cosmi.FadeInDisplayer
import com.calvotro.daysmatter.cosmi.ImageFontHelper
import com.calvotro.daysmatter.cosmi.UniversalImageLoaderFacade
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.dpToPx
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import com.calvotro.daysmatter.cosmi.models.DateCardItem
import com.calvotro.daysmatter.cosmi.models.EventStyleSheetModel
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel

import java.util.ArrayList
import java.util.Calendar
import java.util.Timer

class EventCardView : FrameLayout {
    @JvmField
    var viewHolder: CardItemBinding
    /**
     * Binding for the detail_item_layout view kept in the container. It stays null until the first
     * bind that shows a precise countdown, so both recolouring blocks in bind skip it before then.
     */
    private var countdownHolder:DetailBinding?=null;
    /**
     * Eight dp converted to pixels, used for all four margins of the card inside this frame.
     */
    val cardPadding = 8.dpToPx()
    @JvmField
    var dateItem:DateCardItem?=null
    /**
     * The setter writes to viewHolder.cardView, so it may only be assigned after the constructor
     * has built viewHolder.
     */
    var cardClickable = true
        set(value) {
            field = value
            viewHolder.cardView.isClickable=value
        }
    var mBackgroundImageModel:RealmBackgroundImageModel?=null
    /**
     * True while the last bind showed a background image. It makes applyBackground do nothing, so
     * the count label keeps the transparent background set for images.
     */
    private var imageLoaded = false
    /**
     * Set by startCountdown, which cancels any earlier timer first, so that path leaves at most
     * one running timer per card; null when no countdown runs.
     */
    var countdownTimer:Timer?=null
    var pendingCount =0
    var mEventStyleSheetModel:EventStyleSheetModel

    var labels:ArrayList<String>?=null

    /**
     * Inflating with no parent yields a view without LayoutParams, so the card gets new ones
     * below: full width, content height, with cardPadding on every side.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val root = LayoutInflater.from(context).inflate(R.layout.card_item_layout, null, false)
        //查找卡片布局中的子视图，缺少任何一个都会抛出异常
        val iconView = ViewBindingHelper.findChildViewById(2131361916, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131361916))
        val titleText = ViewBindingHelper.findChildViewById(2131362102, root) as ScalableTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362102))
        val badgeView = ViewBindingHelper.findChildViewById(2131362136, root) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362136))
        val dateText = ViewBindingHelper.findChildViewById(2131362156, root) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362156))
        val countText = ViewBindingHelper.findChildViewById(R.id.title, root) as AppCompatTextView?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.title))
        val container = ViewBindingHelper.findChildViewById(2131362907, root) as FrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(2131362907))
        // The root of card_item_layout is cast to CardView, so a different root type fails here
        // with a ClassCastException.
        viewHolder = CardItemBinding(root as CardView, iconView, titleText, badgeView, dateText, countText, container)

        val layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(cardPadding,cardPadding,cardPadding,cardPadding)

        viewHolder.cardView.layoutParams = layoutParams
        cardClickable = true
        mEventStyleSheetModel = EventStyleSheetModel()

        addView(viewHolder.cardView)
        viewHolder.cardView.isClickable =cardClickable
    }


    /**
     * Repaints the count label with the dark card drawable for the given colour id; out-of-date is
     * taken as false when no item has been bound.
     */
    fun applyBackground(id: String) {

        if(!imageLoaded){
            viewHolder.countText.background = AppearanceDrawables.getDarkCardDrawable(id, dateItem?.isOutOfDate() ?: false);
        }



    }


    fun bind(data: DateCardItem,background:String?=null){
        dateItem = data;

        // Looked up by event id on every bind; when found, its style sheet sets the font and
        // shadow that bindDays uses just below.
        mBackgroundImageModel= DateEventHelper.findBackgroundImage(data.eventId)

        if(mBackgroundImageModel!=null){
            mEventStyleSheetModel =   mBackgroundImageModel!!.getStyleSheetModel()
        }

        val view = viewHolder;

        view.countText.text = data.getFormattedTitle(context)
        view.dateText.text = data.getDueDateString(context)
        // Tapping the date text goes through a debounced listener, while the card itself gets a
        // plain listener of the same type at the end of bind.
        ClickHelper.setDebouncedClickListener(view.dateText, DurationLabelOrAppLockClickListener(this, view, data, 0))
        val drawable = AppearanceDrawables.getDarkCardDrawable(data.colorId, data.isOutOfDate())
        view.countText.background = drawable

        bindDays(view, data)


        if(data.isPreciseCanShow){
            view.container.visibility = View.VISIBLE
            // The detail layout is inflated only once; later binds rebind child 0, so the
            // container must hold nothing but that view.
            if(view.container.childCount == 0){
                countdownHolder = DetailBinding.bind(LayoutInflater.from(context).inflate(R.layout.detail_item_layout, null, false))
                view.container.addView(countdownHolder!!.rootView)
            }else{
                countdownHolder = DetailBinding.bind(view.container.getChildAt(0))
            }


            // Called on every precise bind; startCountdown cancels the previous timer before
            // scheduling a new one.
            startCountdown(countdownHolder!!, data)

        }else{
            view.container.visibility = View.GONE
            // A hidden countdown panel must not keep ticking, so its timer is stopped and cleared.
            if(countdownTimer!=null){
                countdownTimer?.cancel()
                countdownTimer = null
            }
        }


        if(background!=null){
            // The card's corner radius, truncated to whole pixels, so the fading image matches the
            // card's rounded corners.
            val cornerRadius = resources.getDimension(R.dimen.default_card_radius).toInt()
            val options = DisplayImageOptions.Builder().displayer(FadeInDisplayer(cornerRadius)).build()
            val imageLoader = UniversalImageLoaderFacade.getInstance()
            view.iconView.visibility = View.VISIBLE
            // The image loads asynchronously, and imageLoaded is set as soon as the request is
            // made, not when the picture arrives.
            imageLoader.displayImage(background,ImageViewAware(view.iconView),options,null)


            imageLoaded = true
            view.badgeView.visibility =View.GONE

            view.countText.setBackgroundColor(Color.TRANSPARENT)
            view.dateText.setBackgroundColor(Color.TRANSPARENT)


            //设置文字的颜色

            mEventStyleSheetModel = mBackgroundImageModel!!.getStyleSheetModel()


            // Style 0 gives white text with a grey shadow (radius 12, offset 4,4); style 1 gives
            // black text with the shadow left as it was; any other value leaves the colours
            // untouched.
            when(mEventStyleSheetModel.textColor){
                0->{
                    view.countText.setTextColor(Color.WHITE)
                    view.titleText.setTextColor(Color.WHITE)
                    view.dateText.setTextColor(Color.WHITE)

                    view.titleText.setShadowLayer(12F,4F,4F,Color.GRAY)
                    view.countText.setShadowLayer(12F,4F,4F,Color.GRAY)
                    view.dateText.setShadowLayer(12F,4F,4F,Color.GRAY)
                }
                1->{
                    view.countText.setTextColor(Color.BLACK)
                    view.titleText.setTextColor(Color.BLACK)
                    view.dateText.setTextColor(Color.BLACK)

                }
            }

            val holder = countdownHolder;

            holder?.let {

                // The countdown labels follow the same style: 1 maps to black and the translucent
                // black colour, while 0 or any other value maps to white and the translucent
                // white. text5 to text8 get the translucent shade, and the rest get the solid one.
                val styleTextColor = mEventStyleSheetModel.textColor
                val labelTextColor = when(styleTextColor){
                    0->{
                        Color.WHITE
                    }
                    1->{
                        Color.BLACK
                    }
                    else->{
                        Color.WHITE
                    }
                }

                val translucentLabelColor = when(styleTextColor){
                    0->{
                        resources.getColor(R.color.subTranslucentWhite)
                    }
                    1->{
                        resources.getColor(R.color.subtransLucentBalck)
                    }
                    else->{
                        resources.getColor(R.color.subTranslucentWhite)
                    }
                }

                it.text9.setTextColor(labelTextColor)
                it.text10.setTextColor(labelTextColor)
                it.text11.setTextColor(labelTextColor)

                it.text4.setTextColor(labelTextColor)
                it.text1.setTextColor(labelTextColor)
                it.text2.setTextColor(labelTextColor)
                it.text3.setTextColor(labelTextColor)


                it.text5.setTextColor(translucentLabelColor)
                it.text6.setTextColor(translucentLabelColor)
                it.text7.setTextColor(translucentLabelColor)
                it.text8.setTextColor(translucentLabelColor)
            }

        }else{
            view.iconView.visibility = View.GONE
            imageLoaded = false
            // A card bound before with an image gets back what that bind changed: the badge
            // shown, the text colours of card_item_layout and detail_item_layout, no shadow.
            view.badgeView.visibility = View.VISIBLE
            view.countText.setTextColor(Color.WHITE)
            view.titleText.setTextColor(Color.parseColor("#212121"))
            view.dateText.setTextColor(Color.parseColor("#616161"))
            view.titleText.setShadowLayer(0F,0F,0F,0)
            view.countText.setShadowLayer(0F,0F,0F,0)
            view.dateText.setShadowLayer(0F,0F,0F,0)
            countdownHolder?.let {
                for (text in listOf(it.text1, it.text2, it.text3, it.text4, it.text5, it.text6, it.text7, it.text8, it.text9, it.text10, it.text11))
                    text.setTextColor(Color.parseColor("#212121"))
            }
        }

        view.cardView.setOnClickListener(DurationLabelOrAppLockClickListener(this,view,data,0))


    }
    /**
     * Renders the day count with the style sheet's font, or "fontA" when it has none, and adds a
     * shadow only when the text colour style is 0. For example, 12 days with no font id becomes a
     * "fontA" drawable of 12. If no drawable is built, the number is set as plain text instead;
     * otherwise the text is cleared so the number does not appear twice.
     */
    fun bindDays(viewHolder: CardItemBinding, dateItem: DateCardItem) {
        val model = mEventStyleSheetModel
        val shadow = if (model != null) {
            mEventStyleSheetModel.textColor==0
        }else{
            false
        }

        var fontId = if (model != null) {
            if(model.fontId!=null){
                mEventStyleSheetModel.fontId
            }else{
                "fontA"
            }
        }else{
            "fontA"
        }


        val drawable = ImageFontHelper.buildFontRender(context, fontId, dateItem.days, shadow, false, true)

        if (drawable == null) {
            viewHolder.titleText.setTextCompact(dateItem.days.toString(), false)
        }else{
            viewHolder.titleText.text = null
        }

        // Assigned even when null, which removes a digit drawable left over from an earlier bind.
        viewHolder.titleText.background = drawable
    }

    /**
     * onDetachedFromWindow cancels the timer, so a card that comes back restarts its countdown
     * here, but only if one was bound and is still meant to be shown.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val data = dateItem
        val holder = countdownHolder
        if (countdownTimer == null && data != null && holder != null && data.isPreciseCanShow) {
            startCountdown(holder, data)
        }
    }

    /**
     * The calendar starts at the current day with its time cleared by DateUtils2.clearTime. It is
     * moved one day ahead when the event is not out of date and days is non-zero; for example, an
     * event 3 days ahead gives tomorrow's start. CardRefreshTask then runs with no delay and every
     * 1000 ms after that on the java.util.Timer's own thread.
     */
    private fun startCountdown(holder: DetailBinding, data: DateCardItem) {
        val calendar = Calendar.getInstance()
        DateUtils2.clearTime(calendar)
        if(!data.isOutOfDate() && 0 != data.days)
            calendar.add(Calendar.DAY_OF_YEAR,1)

        countdownTimer?.cancel()
        countdownTimer =Timer()
        countdownTimer!!.schedule(CardRefreshTask(this,holder,calendar,data),0,1000)
    }

    /**
     * Stops the timer thread so it no longer updates a card that is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        countdownTimer?.cancel()
        countdownTimer = null
    }


}
