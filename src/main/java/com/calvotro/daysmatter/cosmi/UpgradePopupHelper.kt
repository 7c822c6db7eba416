/*
 * Builds, configures and shows the upgrade popup. It inflates the upgrade layout, fills it
 * according to the user level from CloudUserStore and the shared skuList, wires click listeners
 * and starts decoration animations, then posts the popup for display from the clicked view. The
 * shared fields skuList and uiController must be assigned before createUpgradePopup runs, because
 * it reads them directly and lateinit throws when they are unset. useLocalPrice also steers the
 * result. Level 0 gets price rows and, when useLocalPrice is off, the pay-type choice. Level 1
 * gets a sign-in style button. Level 2 wires the confirm button to the same listener as the close
 * image. The last popup built is kept in upgradePopup.
 */
package com.calvotro.daysmatter.cosmi

import android.animation.AnimatorInflater
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Paint
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.clover_cloud.R
import java.text.MessageFormat
import java.util.ArrayList
import java.util.Random

/**
 * Holds the configuration as mutable singleton state that is shared by every popup it builds.
 */
object UpgradePopupHelper {

    /**
     * Returns null when skuList is empty, and otherwise returns the configured popup before it is
     * actually shown, because showing is posted to the anchor view's queue.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    @JvmStatic
    fun createUpgradePopup(context: Activity, viewClick: View): AnimatedPopupWindow? {
        val popup = AnimatedPopupWindow(context)
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.cs_include_upgrade_window, null) as ViewGroup
        val btnConfirm = root.findViewById<TextView>(R.id.text_confirm)
        val imageBg = root.findViewById<ImageView>(R.id.image_bg)
        val imageIcon = root.findViewById<ImageView>(R.id.image_icon)
        val imageProTitle = root.findViewById<ImageView>(R.id.image_pro_title)
        val textContactUs = root.findViewById<TextView>(R.id.text_contact)
        val textSignIn = root.findViewById<TextView>(R.id.text_sign_in)
        val viewSelectSku = root.findViewById<ViewGroup>(R.id.view_select_sku)
        val viewLine = root.findViewById<View>(R.id.view_line)
        val viewSummary = root.findViewById<ViewGroup>(R.id.layout_summary)
        val textPrivacy = root.findViewById<TextView>(R.id.text_privacy)
        val textHint = root.findViewById<TextView>(R.id.text_hint)
        val textFullFeature = root.findViewById<TextView>(R.id.text_full_feature)

        // Price shown in the confirm title, only when there is a single sku
        val singlePrice: String? = when (skuList.size) {
            // An empty sku list aborts after the layout is inflated but before any listener,
            // animation or upgradePopup assignment happens.
            0 -> {
                return null
            }

            1 -> {
                // The local price is looked up in BillingManager's purchasesMap by productId. If
                // local prices are off, the map has no value yet or the id is missing, the sku's
                // token is shown instead.
                val localPrice = if (useLocalPrice) {
                    BillingManager.getInstance(context.application)
                        .purchasesMap.value?.get(skuList[0].productId) as String?
                } else {
                    null
                }
                localPrice ?: skuList[0].token
            }

            else -> null
        }

        // The user level picks the branch below: 0, 1 and 2 each get their own setup, and any
        // other value only gets a price-format title.
        val state = CloudUserStore.getUserLevel(context)
        // The hint is visible only when cloud is not supported.
        textHint.visibility = if(CloudUserStore.isCloudSupported(context)) View.GONE else View.VISIBLE
        textFullFeature.visibility = View.GONE
        val confirmTitle: String
        var btnBg = R.drawable.cs_btn_buy
        when(state){
            0->{
                // With more than one sku, singlePrice is null, so the generic title is used and
                // the price appears in each row instead.
                confirmTitle = if (singlePrice == null) {
                    context.getString(R.string.cs_buy_confirm_single)
                } else {
                    MessageFormat.format(context.getString(R.string.cs_buy_confirm), singlePrice)
                }
                if (skuList.size > 1) {
                    viewSelectSku.visibility = View.VISIBLE
                    viewLine.visibility = View.GONE

                    // One listener instance is shared by every price row, so it sees the whole sku
                    // container rather than a single row.
                    val clickListener = SelectSkuClickListener(viewSelectSku)
                    skuList.forEach {
                        val price = when (useLocalPrice) {
                            true -> {
                                BillingManager.getInstance(context.application)
                                    .purchasesMap.value?.get(it.productId)
                            }

                            else -> null
                        } ?: it.token
                        val priceView = inflater.inflate(R.layout.cs_sku_price, null)
                        priceView.findViewById<TextView>(R.id.text_title).text = it.name
                        priceView.findViewById<TextView>(R.id.text_price).text = price as CharSequence?
                        priceView.findViewById<ImageView>(R.id.image_icon).setImageResource(it.level)

                        priceView.setDebouncedClickListener(clickListener)
                        val params = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // Each row has -4dp top and bottom margins, so two adjacent rows overlap
                        // by 8dp in total.
                        val moveP = 8.dpToPx()
                        params.setMargins(moveP, -4.dpToPx(), moveP, -4.dpToPx())
                        viewSelectSku.addView(priceView, params)
                        // Only the first sku's row is clicked programmatically, which preselects
                        // it. For example, with three skus, three rows are added and only row 0 is
                        // clicked.
                        if (skuList.indexOf(it) == 0) {
                            priceView.performClick()
                        }
                    }
                }
            }
            // Level 1 swaps in the sign-in background and icon, and reveals the unbound hint if
            // that view exists.
            1->{
                confirmTitle = context.getString(R.string.cs_pro_local_login)
                btnBg = R.drawable.cs_btn_upgrade_signin
                btnConfirm.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_signin, 0 , 0, 0)
                root.findViewById<View>(R.id.text_unbound_hint)?.visibility  = View.VISIBLE
            }
            2->{
                confirmTitle = context.getString(R.string.cs_thank_for_support)
                textSignIn.visibility = View.GONE
            }
            else->{
                confirmTitle = MessageFormat.format(context.getString(R.string.cs_buy_confirm), singlePrice)
            }
        }

        if(CloudUserStore.isCloudSupported(context)){
            // 已经支持版的用户，不显示登录
            textSignIn.visibility = View.GONE
        }

        // 更换标题图标
        val titleDrw = uiController.getIconForIndex(context, state)
        imageProTitle.setImageDrawable(titleDrw)

        // 更换中间图标
        val iconDrw = uiController.getPrimaryIcon(context)
        imageIcon.setImageDrawable(iconDrw)

        // 更换背景图
        val bgDrw = uiController.getSecondaryIcon(context)
        imageBg.background = bgDrw

        // 免费版引导升级
        val freeHint = uiController.getFooter(context)
        // The footer becomes visible only when uiController supplies text. Otherwise it stays gone
        // from the earlier reset.
        if(freeHint!=null){
            textFullFeature.visibility = View.VISIBLE
            textFullFeature.text = freeHint
        }

        // 权益文案
        val summaryList = uiController.getItems(context)
        summaryList.forEach { pair ->
            val summary: TextView = when(uiController.isCompact()){
                // When isCompact returns true, the large summary layout is inflated for each
                // title.
                true -> {
                    inflater.inflate(R.layout.cs_include_upgrade_summary_large, null) as TextView
                }
                else -> inflater.inflate(R.layout.cs_include_upgrade_summary, null) as TextView
            }
            summary.text = pair.title
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            val moveP = 8.dpToPx()
            // Title rows get 2dp vertical margins, while their sub-items below get 4dp.
            params.setMargins(moveP, 2.dpToPx(), moveP, 2.dpToPx())
            viewSummary.addView(summary, params)
            // Sub-items are optional. A null subItems adds only the title row.
            pair.subItems?.forEach {
                val subSummary = inflater.inflate(R.layout.cs_include_upgrade_sub_summary, null) as TextView
                subSummary.text = it
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val moveP = 8.dpToPx()
                params.setMargins(moveP, 4.dpToPx(), moveP, 4.dpToPx())
                viewSummary.addView(subSummary, params)
            }
        }

        // ToS & Privacy Policy
        val color = context.resources.getColor(R.color.text_black)
        // The locale chooses both the text and the span offsets below, so the two must be edited
        // together.
        val isChinese = DeviceUtils.isChineseLocale(context)
        val text = if(isChinese){
            "会员服务协议 和 隐私政策"
        } else {
            "ToS & Privacy"
        }
        val tosPPStr = SpannableString(text)
        if(isChinese){
            // The Chinese text is 13 characters long. Characters 0 to 6 are the first six, and
            // characters 9 to 13 are the last four, after a space, the connector character and
            // another space.
            tosPPStr.setSpan(TosSpan(context, color), 0, 6, 0)
            tosPPStr.setSpan(PrivacySpan(context, color), 9, 13, 0)
        } else {
            // In "ToS & Privacy", the range 0 to 3 covers "ToS" and 6 to 13 covers "Privacy". End
            // indexes are exclusive, and 13 is the text length.
            tosPPStr.setSpan(TosSpan(context, color), 0, 3, 0)
            tosPPStr.setSpan(PrivacySpan(context, color), 6, 13, 0)
        }
        textPrivacy.text = tosPPStr
        // Without LinkMovementMethod, the clickable spans would not receive taps.
        textPrivacy.movementMethod = LinkMovementMethod.getInstance()

        btnConfirm?.text = confirmTitle
        btnConfirm?.setBackgroundResource(btnBg)

        textContactUs.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        ClickHelper.setDebouncedClickListener(textContactUs, ContactClickListener(0, context))

        textSignIn.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        textSignIn.setDebouncedClickListener(SignInListener(context))

        // Tapping the full-feature footer runs PopupDismissAction with the anchor view.
        textFullFeature.setDebouncedClickListener(PopupDismissAction(context, viewClick))

        // Every view needed by PayOptions must exist in the inflated layout
        fun requireChildView(id: Int): View =
            ViewBindingHelper.findChildViewById(id, root)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // requireChildView throws a NullPointerException naming the resource if an id is absent. A
        // view of the wrong type fails at the cast with a ClassCastException.
        val checkAli = requireChildView(R.id.check_ali) as CheckBox
        val checkWeChat = requireChildView(R.id.check_wechat) as CheckBox
        // Views that are not passed to PayOptions are still looked up, so a missing or mis-typed
        // view in the layout fails here when the popup is created.
        requireChildView(R.id.container) as ConstraintLayout
        requireChildView(R.id.image_bg) as ImageView
        val imageClose = requireChildView(R.id.image_close) as ImageView
        val boundImageIcon = requireChildView(R.id.image_icon) as ImageView
        requireChildView(R.id.image_pro_title) as ImageView
        requireChildView(R.id.image_star1) as ImageView
        requireChildView(R.id.image_star2) as ImageView
        requireChildView(R.id.image_star3) as ImageView
        requireChildView(R.id.image_star4) as ImageView
        requireChildView(R.id.layout_summary) as LinearLayout
        val textAlarm = requireChildView(R.id.text_alarm) as TextView
        val boundConfirm = requireChildView(R.id.text_confirm) as TextView
        requireChildView(R.id.text_contact) as TextView
        requireChildView(R.id.text_full_feature) as TextView
        requireChildView(R.id.text_hint) as TextView
        requireChildView(R.id.text_privacy) as TextView
        requireChildView(R.id.text_sign_in) as TextView
        requireChildView(R.id.text_unbound_hint) as LinearLayoutCompat
        val typeAliPay = requireChildView(R.id.type_ali_pay) as LinearLayout
        val typeWeChatPay = requireChildView(R.id.type_wechat_pay) as LinearLayout
        requireChildView(R.id.view_line)
        val viewPayType = requireChildView(R.id.view_pay_type) as LinearLayout
        val boundSelectSku = requireChildView(R.id.view_select_sku) as LinearLayout

        // 将容器视图传递给 PayOptions 构造函数
        val payOptions = PayOptions(
            root as ScrollView,
            checkAli,
            checkWeChat,
            imageClose,
            boundImageIcon,
            textAlarm,
            boundConfirm,
            typeAliPay,
            typeWeChatPay,
            viewPayType,
            boundSelectSku
        )

        // This reads the same user level as state above. Level 0 is treated as the local base case
        // for the payment options.
        val schemaVersion = CloudUserStore.getUserLevel(context)
        val isLocalBase = schemaVersion == 0

        // The pay-type row is managed only when prices are not local and the level is 0. It is
        // shown only if the com.tencent.mm package is installed.
        if(!useLocalPrice && isLocalBase) {
            payOptions.viewPayType.visibility = if (MarketLauncher.isAppInstalled(context, "com.tencent.mm")) {
                View.VISIBLE
            } else View.GONE

            // The checkboxes themselves ignore taps, so selection goes only through the row
            // listeners.
            payOptions.firstCheckBox.isClickable = false
            payOptions.secondCheckBox.isClickable = false

            payOptions.typeAliPay.setDebouncedClickListener(payOptions.selectRadioListener())
            payOptions.typeWeChatPay.setDebouncedClickListener(payOptions.setCheckedPrepareJob())

            // callOnClick runs the Ali row's listener directly, which selects Ali by default.
            payOptions.typeAliPay.callOnClick()
        }

        // The close image uses MultiActionClickListener with action 0 and this popup.
        payOptions.imageClose.setOnClickListener(MultiActionClickListener(0, popup))

        val starAnims: ArrayList<AnimatorSet> = ArrayList()
        val random = Random()
        for (i in 1..4) {
            // getIdentifier resolves image_star1 to image_star4 by name. Those ids were already
            // checked to exist by requireChildView above.
            val fid = context.resources.getIdentifier("image_star$i", "id", context.packageName)
            val imgStar = payOptions.scrollView.findViewById<ImageView>(fid)
            val starAnim = AnimatorInflater.loadAnimator(context, R.animator.cs_animator_star) as AnimatorSet
            starAnim.setTarget(imgStar)
            // A random start delay from 0 to 999 ms keeps the four stars from animating in step.
            starAnim.startDelay = random.nextInt(1000).toLong()
            starAnim.start()
            starAnims.add(starAnim)
        }

        val iconAnim = AnimatorInflater.loadAnimator(context, R.animator.cs_anim_upgrade_icon) as ObjectAnimator
        iconAnim.setTarget(imageIcon)
        iconAnim.start()

        // The icon and star animators are handed to the dismiss listener, which receives them when
        // the popup is dismissed.
        popup.setOnDismissListener(AnimatorDismissListener(iconAnim, starAnims))

        // Level 2 reuses the close action on the confirm button, so no payment listener is
        // attached.
        if (schemaVersion == 2) {
            btnConfirm.setOnClickListener(MultiActionClickListener(0, popup))
        } else {
            // Prefs are loaded only once, before their stored pay results are read.
            if(!CloudSyncPrefs.syncInitialized){
                CloudSyncPrefs.loadPrefs(context)
            }
            // A stored Ali result is checked first, and a WeChat result is checked only when there
            // is none. Either one switches the button text and shows the alarm text.
            if(CloudSyncPrefs.aliResultInfo != null){
                btnConfirm.setText(R.string.cs_check_ali_pay_check)
                payOptions.textAlarm.visibility = View.VISIBLE
            } else {
                if(!CloudSyncPrefs.syncInitialized){
                    CloudSyncPrefs.loadPrefs(context)
                }
                if(CloudSyncPrefs.wechatPayResultInfo != null) {
                    btnConfirm.setText(R.string.cs_check_ali_pay_check)
                    payOptions.textAlarm.visibility = View.VISIBLE
                }
            }

            // PayClickListener gets the level, the sku container, the pay options and the anchor,
            // so it can act on whichever row and pay type are selected at click time.
            btnConfirm.setDebouncedClickListener(
                PayClickListener(
                    context,
                    btnConfirm,
                    schemaVersion,
                    payOptions.viewSelectSku,
                    payOptions,
                    viewClick
                )
            )
        }

        // The popup wraps its content, is focusable and is dismissible by outside touches.
        popup.setContentView(root)
        popup.width = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popup.isTouchable = true
        popup.isFocusable = true
        popup.isOutsideTouchable = true
        // The newest popup replaces any earlier reference. Nothing here clears it on dismiss.
        upgradePopup = popup

        popup.toString()
        popup.animationStyle = R.style.CSUpgradePopupAnim
        // Posting with zero delay defers showing until the anchor's queue runs again, after this
        // method has returned the popup.
        viewClick.postDelayed(ShowPopupRunnable(popup, viewClick), 0)

        return popup
    }

    /**
     * Holds the most recently created upgrade popup.
     */
    @JvmField
    var upgradePopup: AnimatedPopupWindow? = null

    /**
     * When true, prices come from BillingManager when it has them, and the pay-type row is left
     * untouched.
     */
    @JvmField
    var useLocalPrice = false
    /**
     * Supplies the title, center and background drawables, the footer text, the summary items and
     * the compact flag for each popup.
     */
    lateinit var uiController: UiController
    lateinit var defaultUiController: UiController

    /**
     * Product entries that are read on every popup creation. An empty list makes
     * createUpgradePopup return null.
     */
    lateinit var skuList: List<ProductConfig>

    lateinit var windowListener: UpgradePopupWindowListener
}
