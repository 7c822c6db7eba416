/*
 * Builds and shows a short-lived in-app notification banner. loadData first applies a style code
 * and then a key/value map that fills the title, subtitle, icons, action items, click actions and
 * timing. Later, showInView attaches the view to a parent at its top or bottom edge and starts the
 * entry animation. Because setupViewData runs after setupViewStyle, data keys override what a
 * style set, such as the icon or the close button placement. loadData must run before showInView,
 * because duration, showInViewPosition and identifier are read there and by performAction.
 */
package com.calvotro.clover_cloud.cloudpage.notification_views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.updateLayoutParams
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.action_items.CLBaseActionItemView
import com.calvotro.clover_cloud.cloudpage.models.CSAStringModel
import com.calvotro.clover_cloud.cloudpage.models.getBottom
import com.calvotro.clover_cloud.cloudpage.models.getLeft
import com.calvotro.clover_cloud.cloudpage.models.getRight
import com.calvotro.clover_cloud.cloudpage.models.getTop
import com.calvotro.clover_cloud.cloudpage.utils.CldpExts
import com.calvotro.clover_cloud.cloudpage.views.CSAisContainer
import com.calvotro.daysmatter.cosmi.AnimationStartRunnable
import com.calvotro.daysmatter.cosmi.BannerReverseAnimateAndRemove
import com.calvotro.daysmatter.cosmi.ImageLoader
import com.calvotro.daysmatter.cosmi.InAppNotificationBinding
import com.calvotro.daysmatter.cosmi.JobLogger
import com.calvotro.daysmatter.cosmi.PopupDirection
import com.calvotro.daysmatter.cosmi.ShowBannerLayoutLogger
import com.calvotro.daysmatter.cosmi.ShowBannerParentLogger
import com.calvotro.daysmatter.cosmi.UrlOpener
import com.calvotro.daysmatter.cosmi.dpToPx
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import java.util.UUID

open class CSInAppNotificationView: FrameLayout, CSStatusNotificationView {
    private val TAG = CSInAppNotificationView::class.java.simpleName

    /**
     * Inflated without a parent and added as the only child in init, so the whole banner layout
     * lives inside this FrameLayout.
     */
    val binding: InAppNotificationBinding = InAppNotificationBinding.inflate(LayoutInflater.from(context))
    /**
     * Accessing style or data before loadData throws, because both are lateinit.
     */
    override lateinit var style: String
    override lateinit var data: Map<String, Any>
    override var isSingleton: Boolean = true
    /**
     * Stays a random UUID unless data carries an "identifier" string; it tags action-item
     * containers and the action context.
     */
    override var identifier: String = UUID.randomUUID().toString()
    /**
     * 0 places the banner at the top of the parent; any other value, such as 1 or -1, places it at
     * the bottom.
     */
    override var showInViewPosition: Int = 0
    /**
     * Held in seconds; showInView multiplies it by 1000, so the default of 3 becomes 3000 ms.
     */
    override var duration: Long = 3

    init {
        addView(binding.root)
    }

    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    /**
     * Empty hook that subclasses override; it is called only for style codes other than "0", "1"
     * and "2".
     */
    open fun setupLocalViewStyle() {

    }

    /**
     * Empty hook that subclasses override; setupViewData calls it last for every style except "0",
     * after all data keys are applied.
     */
    open fun setupLocalViewData() {

    }

    override fun dismiss() {
        // Goes through the close icon's click listener, which showInView installs to animate the
        // banner out and call onDismiss. Calling this before showInView therefore does not run
        // that removal.
        binding.closeImage.performClick()
    }

    override fun loadData(style: String, data: Map<String, Any>, cellManager: CSCloudPageCellManager) {
        this.style = style
        this.data = data
        this.setupViewStyle(style)
        this.setupViewData(data, cellManager)
    }

    private fun setupViewStyle(style: String) {
        binding.closeImage.setImageResource(R.drawable.cs_ico_notifi_close)
        // Style "2" only swaps the background and keeps the layout's default colours and icon.
        // Styles "0" and "1" differ only in their background and icon drawables.
        when (style) {
            "0" -> {
                binding.root.setBackgroundResource(R.drawable.cs_bg_notifi_error)
                binding.textTitle.setTextColor(0xFFFFFFFF.toInt())
                binding.subtitleText.setTextColor(0xFFFFFFFF.toInt())
                binding.background.setBackgroundColor(Color.TRANSPARENT)
                binding.imageIcon.setImageResource(R.drawable.cs_ico_notifi_error)
                // setupViewData calls setCloseButtonPos again from "close_button_position",
                // defaulting to 0, so this placement is reapplied in either case.
                binding.setCloseButtonPos(0)
            }

            "1" -> {
                binding.root.setBackgroundResource(R.drawable.cs_bg_notifi_success)
                binding.textTitle.setTextColor(0xFFFFFFFF.toInt())
                binding.subtitleText.setTextColor(0xFFFFFFFF.toInt())
                binding.background.setBackgroundColor(Color.TRANSPARENT)
                binding.imageIcon.setImageResource(R.drawable.cs_ico_notifi_success)
                binding.setCloseButtonPos(0)
            }

            "2" -> {
                binding.root.setBackgroundResource(R.drawable.cs_bg_notifi_success)
            }

            else -> {
                this.setupLocalViewStyle()
            }
        }
    }

    private fun setupViewData(data: Map<String, Any>, cellManager: CSCloudPageCellManager) {
        var title: CharSequence? = null
        val titleData = data["title"]
        if (titleData is String) {
            title = titleData
        } else if (titleData is Map<*, *>) {
            // A map is parsed as a styled string resolved through the cell manager's resources. A
            // title of any other type leaves title null, and setText(null) then clears the text.
            title = CSAStringModel.convertFromMap(titleData as Map<String, Any>)?.getStyledString(cellManager.resourceProvider)
        }

        JobLogger.log(TAG) { "setupViewData data[\"title\"]:$titleData type:${titleData?.javaClass?.simpleName} title:$title" }

        binding.textTitle.setText(title)
        var subtitle: CharSequence? = null
        // "content" is used only when "subtitle" is absent or null. A present but blank subtitle
        // still hides the field.
        var subtitleData = data["subtitle"]
        if (subtitleData == null) {
            subtitleData = data["content"]
        }
        if (subtitleData is String) {
            subtitle = subtitleData
        } else if (subtitleData is Map<*, *>) {
            subtitle = CSAStringModel.convertFromMap(subtitleData as Map<String, Any>)?.getStyledString(cellManager.resourceProvider)
        }
        if (subtitle == null || subtitle.isBlank()) {
            // Hidden here; nothing in this class sets it visible again.
            binding.subtitleText.visibility = View.GONE
        } else {
            binding.subtitleText.setText(subtitle)
        }
        (data["duration"] as Number?)?.let {
            this.duration = it.toLong()
        }
        (data["showInViewPosition"] as Number?)?.let {
            this.showInViewPosition = it.toInt()
        }
        (data["position"] as Number?)?.let {
            this.showInViewPosition = it.toInt()
        }
        (data["identifier"] as String?)?.let {
            this.identifier = it
        }

        // A named image from the resource provider replaces the icon set by the style.
        data["icon"]?.let { iconIdentifier ->
            val drawable = cellManager.resourceProvider.getImageByName(iconIdentifier as String)
            binding.imageIcon.setImageDrawable(drawable)
        }

        (data["avatar"] as String?)?.let { iconIdentifier ->
            val size = 40.dpToPx()

            binding.imageIcon.updateLayoutParams<ViewGroup.LayoutParams> {
                width = size
                height = size
            }

            ImageLoader.instance?.loadBitmapAsync(iconIdentifier, object : ImageLoader.ImageLoadListener {
                override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                    loadedImage?.let {
                        val rounded = RoundedBitmapDrawableFactory.create(resources, it).apply { cornerRadius = 20.dpToPx().toFloat() }
                        binding.imageIcon.setImageDrawable(rounded)
                    }
                }

                override fun onLoadingFailed(imageUri: String?, view: View?) {
                }
            })
        }
        data["content_bg_image"]?.let { iconIdentifier ->
            val drawable = cellManager.resourceProvider.getImageByName(iconIdentifier as String)
            binding.background.background = drawable
        }

        // Only true changes anything; false leaves the layout's own maxLines.
        data["two_line_title"]?.let {
            if (it as Boolean) {
                binding.textTitle.maxLines = 2
            }
        }

        (data["title_inset_left"] as Number?)?.let { leftInsetData ->
            binding.textTitle.updateLayoutParams<MarginLayoutParams> {
                // The number is used directly as a pixel margin, with no dp conversion.
                leftMargin = leftInsetData.toInt()
            }
        }

        // Uses let without ?., so this block runs even when the key is missing, and then position
        // 0 is applied. A non-zero value leaves the layout untouched, because setCloseButtonPos
        // acts only on 0.
        data["close_button_position"].let { positionData ->
            val position = (positionData as Number?)?.toInt() ?: 0
            binding.setCloseButtonPos(position)
        }

        data["icon_insets"]?.let {
            JobLogger.log(TAG) { "  data[\"icon_insets\"] :$it class:${it.javaClass.simpleName}" }
            if (it is List<*>) {
                // Every element must be a Number, or the cast throws. The
                // getLeft/getTop/getRight/getBottom extensions pick the four margins from the
                // array.
                val insets = it.map { (it as Number).toFloat() }.toFloatArray()
                JobLogger.log(TAG) { "  toFloatArray:${insets} class:${insets::class.java.simpleName}" }
                binding.imageIcon.updateLayoutParams<MarginLayoutParams> {
                    leftMargin = insets.getLeft()
                    topMargin = insets.getTop()
                    rightMargin = insets.getRight()
                    bottomMargin = insets.getBottom()
                }
            }
        }

        // Only an ArrayList qualifies here, not any List. Both "action" and "background_action" go
        // through performAction, which installs a click listener on this whole view, and
        // "background_action" is handled second.
        data["action"].let {
            if (it != null && it is ArrayList<*>) {
                this.performAction(it)
            }
        }
        data["background_action"].let {
            if (it != null && it is ArrayList<*>) {
                this.performAction(it)
            }
        }

        data["ais_tips"].let {
            if (it != null && it is List<*>) {
                // setAis drops list entries that are not maps before handing them to the
                // action-item builder.
                binding.viewAisTips.setAis(it, cellManager, "ais_tips", this.identifier)
            }
        }

        data["ais"].let {
            if (it != null && (it is List<*>)) {
                binding.viewAisRight.setAis(it, cellManager, "ais", this.identifier)
            }
        }

        // The button is appended to viewAisRight after any "ais" items added above, so it comes
        // after them in that container.
        data["action_url"].let { actionUrl ->
            if (actionUrl != null && (actionUrl is String)) {
                val btn = TextView(this@CSInAppNotificationView.context)
                // A "button_title" that is not a CharSequence falls back to the cs_sign_in string.
                btn.text = (data["button_title"] as? CharSequence) ?: btn.context.getString(R.string.cs_sign_in)
                btn.setTextColor(btn.context.resources.getColor(R.color.text_white))
                btn.background = btn.context.getDrawable(R.drawable.cs_bg_notification_btn)
                btn.gravity = (Gravity.CENTER)
                btn.setPadding(4.dpToPx(), 8.dpToPx(), 4.dpToPx(), 8.dpToPx())
                btn.minWidth = 54.dpToPx()
                btn.setDebouncedClickListener {
                    UrlOpener.openUrl(btn.context, actionUrl) { _ -> }
                }
                binding.viewAisRight.addView(btn)
            }
        }

        // Only an explicit true hides the close icon; false, null or a non-Boolean value keeps it.
        val hideCloseButton = data["hideCloseButton"] as? Boolean?
        if (hideCloseButton != null && hideCloseButton) {
            binding.closeImage.visibility = GONE
        }

        // Style "0" skips the subclass data hook; every other style, including "1" and "2", runs
        // it.
        if (this.style != "0") {
            this.setupLocalViewData()
        }
    }

    /**
     * Wraps CLBaseActionItemView.dealWithAis with this container as the parent. containerKey and
     * the notification id let the created items be traced back to this banner.
     */
    fun CSAisContainer.setAis(aisList: List<*>, cellManager: CSCloudPageCellManager, containerKey: String, notificationViewId: String) {
        CLBaseActionItemView.dealWithAis(
            parent = this,
            cellManager = cellManager,
            ais = aisList.filterIsInstance<Map<String, Any>>(),
            containerKey = containerKey,
            notificationViewId = notificationViewId
        )
    }

    // Position 0 pins the close button to the container's bottom and places the right action items before it
    fun InAppNotificationBinding.setCloseButtonPos(position: Int) {
        if (position == 0) {
            closeImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Refers to the outer binding's container, which is the same binding this
                // extension is called on.
                bottomToBottom = binding.container.id
                rightMargin = 0
                topMargin = 0
            }
            viewAisRight.updateLayoutParams<ConstraintLayout.LayoutParams> {
                endToStart = closeImage.id
            }
        }
    }

    // Tapping the notification runs the given action script, tagged with this notification's id
    private fun performAction(action: ArrayList<*>) {
        // The action list is serialized to JSON with the controller's Gson. If wrapping it as an
        // external value returns null, no click listener is installed.
        val actionScriptString = CSCloudPageController.gson.toJson(action)
        val actionExternalValue = CldpExts.generateJsonByteExternalValue(actionScriptString)
        if (actionExternalValue != null) {
            // identifier is a non-null String, so this only checks for empty. For identifier "abc"
            // the context is { "ctx_notification_view_id":"abc" } once trimIndent strips the
            // indentation.
            val context = if (!this@CSInAppNotificationView.identifier.isNullOrEmpty()) {
                val contextString = """
                                    { "ctx_notification_view_id":"${identifier}" }
                                """
                CldpExts.generateJsonByteExternalValue(contextString.trimIndent())
            } else {
                null
            }
            setDebouncedClickListener { _ ->
                CSCloudPageController.currentController.performCellActionItemScriptAsync(null, null, actionExternalValue, null, null, null,null, context)
            }
        }
    }

    override fun showInView(parentView: ViewGroup, bottomMargin: Int, onDismiss: () -> Unit) {
        val closeIconId = binding.closeImage.id
        // Both the exit animation and the layout params below follow this direction, so
        // showInViewPosition must be final before this call.
        val direction = if (showInViewPosition == 0) PopupDirection.TOP else PopupDirection.BOTTOM
        val durationMsec = duration * 1000

        // The close icon's listener slides the banner out in the same direction and calls
        // onDismiss on removal; dismiss() triggers it programmatically.
        findViewById<View>(closeIconId)?.let { closeIcon ->
            closeIcon.setDebouncedClickListener(
                BannerReverseAnimateAndRemove(
                    view = this,
                    direction = direction,
                    parent = parentView,
                    onRemove = onDismiss
                )
            )
        }

        JobLogger.log("CSStatusNotificationManager", ShowBannerParentLogger(parentView, direction, bottomMargin))

        // ConstraintLayout and FrameLayout parents pin the banner to the chosen edge. Any other
        // parent gets plain margins with no edge anchoring, so direction affects only the
        // animation there.
        val params = when (parentView) {
            is ConstraintLayout -> ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID

                when (direction) {
                    PopupDirection.TOP -> {
                        topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        // The bottomMargin argument serves as the offset from whichever edge is
                        // chosen; at the top it becomes topMargin.
                        topMargin = bottomMargin
                    }

                    PopupDirection.BOTTOM -> {
                        bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                        this.bottomMargin = bottomMargin
                    }
                }
            }

            is FrameLayout -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                when (direction) {
                    PopupDirection.TOP -> {
                        gravity = Gravity.TOP or Gravity.START
                        topMargin = bottomMargin
                    }

                    PopupDirection.BOTTOM -> {
                        gravity = Gravity.BOTTOM or Gravity.START
                        this.bottomMargin = bottomMargin
                    }
                }
            }

            else -> MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = bottomMargin
            }
        }

        JobLogger.log("CSStatusNotificationManager", ShowBannerLayoutLogger(params))

        // Kept invisible while attached, so it does not flash at its final position before the
        // posted animation starts.
        visibility = View.INVISIBLE
        parentView.addView(this, params)

        val animationStartRunnable = AnimationStartRunnable(this, direction, durationMsec, parentView, onDismiss)
        // post defers AnimationStartRunnable to a later turn of the main thread, after the view
        // has been added to the parent. The runnable receives durationMsec and onDismiss for the
        // timed part of the display.
        parentView.post(animationStartRunnable)
    }

}
