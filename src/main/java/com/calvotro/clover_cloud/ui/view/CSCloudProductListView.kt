/*
 * Builds a vertical list of purchasable cloud products. When a requested single or renew type
 * matches, the list narrows to that one product and adds upgrade options beneath it; otherwise it
 * lists every product and can fold those past the second. Every buy button goes through
 * bindProductItem, which records the chosen product id and button in the view's fields before it
 * either starts payment or shows the lazily built agreement dialog. startPayment in the companion
 * object reads those fields, so they must be set first. It then either hands off to
 * PurchaseManager or starts two IO tasks that share holder objects. One lazily inflated agreement
 * row is re-added as the last child on every showProducts call.
 */
package com.calvotro.clover_cloud.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.transition.AutoTransition
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.iap.models.CSIapProduct
import com.calvotro.daysmatter.cosmi.AsyncExecutors
import com.calvotro.daysmatter.cosmi.BooleanHolder
import com.calvotro.daysmatter.cosmi.CheckItemBinding
import com.calvotro.daysmatter.cosmi.CloudUserStore
import com.calvotro.daysmatter.cosmi.DeviceUtils
import com.calvotro.daysmatter.cosmi.DialogDelayJob
import com.calvotro.daysmatter.cosmi.DialogJobTask
import com.calvotro.daysmatter.cosmi.FrameItemBinding
import com.calvotro.daysmatter.cosmi.IapCryptoUtils
import com.calvotro.daysmatter.cosmi.LongWrapper
import com.calvotro.daysmatter.cosmi.PurchaseManager
import com.calvotro.daysmatter.cosmi.PaymentLoadingBinding
import com.calvotro.daysmatter.cosmi.ProductItemBinding
import com.calvotro.daysmatter.cosmi.ProductItemUiModel
import com.calvotro.daysmatter.cosmi.ProductListDismissListener
import com.calvotro.daysmatter.cosmi.TransitionHelper
import com.calvotro.daysmatter.cosmi.ValueHolder
import com.calvotro.daysmatter.cosmi.unwrapContext
import com.calvotro.daysmatter.cosmi.ViewBindingHelper
import com.calvotro.daysmatter.cosmi.setDebouncedClickListener
import java.util.concurrent.Future

/**
 * 支持按产品类型（single / renew）筛选展示商品，并在商品多于两项时提供折叠/展开入口。
 * 内置协议勾选与确认弹窗，发起支付前需用户勾选协议，未勾选时弹出确认弹窗。
 */
class CSCloudProductListView(
    context: Context, attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    /** 待支付的商品 id */
    @JvmField
    var pendingProductId: String? = null
    /**
     * Only consulted when no product matched the requested types, and read during showProducts, so
     * it must be set before that call to take effect.
     */
    var enableFold: Boolean = true

    /**
     * The buy button most recently tapped; startPayment passes it to PurchaseManager as the view
     * the purchase starts from.
     */
    @JvmField
    var selectedItemView: TextView? = null


    /**
     * Product rows hidden by folding; the expand button shows them again and then empties the
     * list.
     */
    private val foldedViews: MutableList<View> = mutableListOf()

    /**
     * Vertical orientation stacks the product rows, and centre gravity keeps the wrap-content
     * agreement row centred horizontally.
     */
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
    }

    /**
     * Rebuilds all children from scratch. Child order is: the matched product or all products,
     * then an optional upgrade header with its rows or a fold button, and always the agreement row
     * last.
     */
    fun showProducts(
        list: List<CSIapProduct>, productTypeSingle: String?, productTypeRenew: String?
    ) {
        // 清除之前绑定项
        removeAllViews()


        // Takes the first product whose type equals either requested type; when both are null,
        // nothing is selected and the full list is shown.
        val selectedProduct = if (productTypeSingle != null || productTypeRenew != null) {
            list.firstOrNull { it.product_type == productTypeSingle || it.product_type == productTypeRenew }
        } else {
            null
        }

        if (selectedProduct != null) {
            // The display flags tell buildProductDisplay which of the two requested types the
            // selected product matched.
            val productItemBinding = ProductItemBinding.inflate(LayoutInflater.from(context))
            productItemBinding.bindProductItem(
                IapCryptoUtils.buildProductDisplay(
                    selectedProduct,
                    isSubscribed = selectedProduct.product_type == productTypeSingle,
                    isRenewal = selectedProduct.product_type == productTypeRenew
                )
            )
            addView(productItemBinding.root)
        }


        // 没有命中指定类型的商品时展示全部商品
        if (selectedProduct == null) {
            // Runs only when nothing matched, so every product in the list gets its own row.
            list.forEach { product ->
                val productItemBinding = ProductItemBinding.inflate(LayoutInflater.from(context))
                productItemBinding.bindProductItem(
                    IapCryptoUtils.buildProductDisplay(product)
                )
                addView(productItemBinding.root)
            }
        }


        // The single branch is taken whenever productTypeSingle is non-null, even if the selected
        // product actually matched the renew type.
        if (selectedProduct != null) {
            // 当前收到合法的product_type_single或product_type_renew
            if (productTypeSingle != null) {
                // 当前收到合法的product_type_single 查看是否有容量更大或时长更长的商品
                var selectedProductStroage = selectedProduct.storage ?: 0

                // Null storage and period_unit count as 0. For example, with the selected product
                // at storage 50 and period 1, a product at 50/3 or at 200/any is added, while the
                // selected one itself (50/1) is not.
                val productUpItems: MutableList<CSIapProduct> = mutableListOf()
                list.forEach { product ->
                    val productStroage = product.storage ?: 0
                    if (productStroage == selectedProductStroage) {
                        val productPeriod = product.period_unit ?: 0
                        if (productPeriod > (selectedProduct.period_unit ?: 0)) {
                            productUpItems.add(product)
                        }
                    } else if (productStroage > selectedProductStroage) {
                        productUpItems.add(product)
                    }
                }
                // 如果有可升级的商品
                if (productUpItems.isNotEmpty()) {
                    // The upgrade header is inflated without a parent, so addView gives it this
                    // LinearLayout's default layout params.
                    val rootView = LayoutInflater.from(context)
                        .inflate(R.layout.cs_include_upgrade_item_view, null, false)
                        ?: throw NullPointerException("rootView")
                    addView(rootView as LinearLayoutCompat)

                    // Each row built here is flagged isUpgrade so buildProductDisplay can render
                    // it as an upgrade offer.
                    productUpItems.forEach { inner ->
                        val productItemBinding =
                            ProductItemBinding.inflate(LayoutInflater.from(context))
                        productItemBinding.bindProductItem(
                            IapCryptoUtils.buildProductDisplay(
                                inner,
                                isUpgrade = true
                            )
                        )
                        addView(productItemBinding.root)
                    }
                }

            } else {
                // 当前收到合法的product_type_renew 查看是否有其他类型的商品
                val productUpItems: MutableList<CSIapProduct> = mutableListOf()
                // In the renew case every product of a different type is offered, whatever its
                // storage or period.
                list.forEach { product ->
                    if (product.product_type != productTypeRenew) {
                        productUpItems.add(product)
                    }
                }
                if (productUpItems.isNotEmpty()) {
                    // The same header layout as in the single branch separates the matched product
                    // from the alternatives.
                    val rootView = LayoutInflater.from(context)
                        .inflate(R.layout.cs_include_upgrade_item_view, null, false)
                        ?: throw NullPointerException("rootView")
                    addView(rootView as LinearLayoutCompat)
                    productUpItems.forEach { inner ->
                        val productItemBinding =
                            ProductItemBinding.inflate(LayoutInflater.from(context))
                        productItemBinding.bindProductItem(
                            IapCryptoUtils.buildProductDisplay(
                                inner,
                                isUpgrade = true
                            )
                        )
                        addView(productItemBinding.root)
                    }
                }
            }
        } else if (enableFold) {
            // At this point the only children are product rows, so indices 2 and up are products.
            // For example, with 5 products, rows 2 to 4 are hidden and the expand button follows
            // them.
            if (childCount > 2) {
                for (i in 2 until childCount) {
                    val foldView = getChildAt(i)
                    foldedViews.add(foldView)
                    foldView.visibility = GONE
                }
                // 添加展开按钮
                val rootView = LayoutInflater.from(context)
                    .inflate(R.layout.cs_include_more_item_view, null, false)
                    ?: throw NullPointerException("rootView")
                val moreView = rootView as FrameLayout
                // Tapping the button hides it, reveals the folded rows with a transition, and
                // clears the list so a later tap does nothing more.
                moreView.setDebouncedClickListener {
                    TransitionHelper.applySpacing(this, AutoTransition())
                    it.visibility = GONE
                    foldedViews.forEach { inner ->
                        inner.visibility = VISIBLE
                    }
                    foldedViews.clear()
                }
                addView(moreView)

            }
        }

        // The same lazily built row is re-added on each call; this works only because
        // removeAllViews at the top detached it, since addView throws for a child that still has a
        // parent.
        addView(checkAgreementBinding.root)
    }

    /**
     * 协议确认弹窗
     */
    private val agreementConfirmDialog: AlertDialog by lazy {
        // The dialog is built once, on the first purchase tap with the agreement unchecked, on the
        // activity in front: the pages' cells are made with the application's context.
        val binding = confirmAgreementBinding
        // The dialog and its content binding are created once and reused on every later show.
        AlertDialog.Builder(context.unwrapContext())
            .setView(binding.root)
            .create()
            .apply {
                // A transparent window background lets the dialog layout's own background and
                // shape show instead of the default frame.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setOnDismissListener(ProductListDismissListener(this@CSCloudProductListView))
            }
    }


    /**
     * Declared as a member extension: bare names resolve to the binding's views, while
     * this@CSCloudProductListView reaches the list view's fields.
     */
    fun ProductItemBinding.bindProductItem(model: ProductItemUiModel) {
        textPeriod.text = model.textPeriod
        textSpace.text = model.textSpace
        textTip.text = model.textTip
        // When no original price is given, the text keeps whatever the freshly inflated layout
        // holds.
        model.textPriceOrigin?.let {
            textPriceOrigin.text = it
        }
        val buyText = model.textBuy
        // 绑定商品信息
        textBuyButton.text = buyText
        model.textBuyCustomBg?.let { textBuyButton.setBackgroundResource(it) }

        // The click is ignored when the model isn't clickable, has no product id, or the context
        // doesn't unwrap to an Activity.
        textBuyButton.setDebouncedClickListener {
            if (!model.clickable) return@setDebouncedClickListener
            val productId = model.productId ?: return@setDebouncedClickListener
            it.context.unwrapContext() as? Activity ?: return@setDebouncedClickListener
            // These fields must be written before startPayment runs, because it reads the product
            // id and anchor button from the view rather than from the click.
            pendingProductId = productId
            selectedItemView = textBuyButton
            if (checkAgreementBinding.checkBox.isChecked) {
                startPayment(this@CSCloudProductListView)
            } else {
                agreementConfirmDialog.show()
            }
        }

    }


    /**
     * These accessors let code outside the class reach the private lazy bindings and dialog;
     * calling one builds it on first use.
     */
    companion object {
        fun checkAgreementBindingOf(view: CSCloudProductListView): CheckItemBinding = view.checkAgreementBinding

        fun agreementConfirmDialogOf(view: CSCloudProductListView): AlertDialog = view.agreementConfirmDialog

        /**
         * Returns silently when no product is pending or no Activity can be found. It then chooses
         * between the loading-dialog task path and a direct PurchaseManager purchase, depending on
         * CloudUserStore.isCloudSupported.
         */
        fun startPayment(view: CSCloudProductListView) {
            val productId = view.pendingProductId ?: return
            val activity = view.context.unwrapContext() as? Activity ?: return
            if (!CloudUserStore.isCloudSupported(view.context)) {
                val progressBind = PaymentLoadingBinding.inflate(LayoutInflater.from(view.context))
                val text = view.context.getString(R.string.cs_payment_loading_content)
                val textStyle = SpannableString(text)
                val textColor = view.context.resources.getColor(R.color.cs_text_black)
                val startIndex: Int
                val endIndex: Int
                val startIndex2: Int
                val endIndex2: Int
                // The two span ranges are fixed character indices chosen by locale; setSpan throws
                // if an end index passes the text length, so each locale's string must be long
                // enough.
                if (DeviceUtils.isChineseLocale(view.context)) {
                    startIndex = 5
                    endIndex = 7
                    startIndex2 = 8
                    endIndex2 = 12
                } else {
                    startIndex = 7
                    endIndex = 14
                    startIndex2 = 17
                    endIndex2 = 24
                }
                textStyle.setSpan(
                    ForegroundColorSpan(textColor), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                textStyle.setSpan(
                    ForegroundColorSpan(textColor), startIndex2, endIndex2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                progressBind.contentText.text = textStyle

                val paymentFailed = view.context.getString(R.string.cs_pay_failed)
                val container = progressBind.rootLayout

                // These holders are passed to both background tasks, letting them share cancel,
                // shown and start-time state and the dialog references.
                val cancelRef = BooleanHolder()
                val fallbackShownRef = BooleanHolder()
                val dialogBuildStartRef = LongWrapper()
                val selectorHolder = ValueHolder<Any?>()
                val jobDialogHolder = ValueHolder<Any?>()

                // Both tasks get the main executor so they can do their UI work on the main thread
                // while running on the IO executor.
                val uiHandler = AsyncExecutors.getMainExecutor()

                // 提交第一个后台任务
                val dialogFuture = AsyncExecutors.getIoExecutor().submit(
                    DialogJobTask(
                        dialogHolder = jobDialogHolder,
                        executor = uiHandler,
                        startTime = dialogBuildStartRef,
                        errorMessage = paymentFailed,
                        activity = activity,
                        cancelState = cancelRef,
                        jobState = fallbackShownRef,
                        dialogHolderAlt = selectorHolder,
                        productListView = view,
                        toastActivity = activity,
                        finalProductPrice = productId
                    )
                )

                // 提交第二个后台任务，它持有第一个任务的 Future 和自身的 Future
                val dismissFutureHolder = ValueHolder<Any?>()
                // The holder is filled with this task's own Future only after submit returns, and
                // the task receives the holder as dismissFuture.
                dismissFutureHolder.value = AsyncExecutors.getIoExecutor().submit(
                    DialogDelayJob(
                        timer = dialogBuildStartRef,
                        jobFuture = dialogFuture,
                        executor = uiHandler,
                        popupHolder = selectorHolder,
                        activity = activity,
                        manualCancelFlag = cancelRef,
                        contentView = container,
                        shownFlag = fallbackShownRef,
                        message = paymentFailed,
                        dismissFuture = dismissFutureHolder,
                        anchorView = view
                    )
                )
            } else {
                // Used when cloud support is reported, skipping the loading dialog; the tapped
                // button is passed along with the product id.
                PurchaseManager.getInstance(view.context).startPurchase(
                    activity,
                    view.selectedItemView,
                    productId,
                    0,
                )
            }

        }

    }


    /**
     * Inflates the agreement row and looks up its views in order; missingId tracks the lookup in
     * progress, so the exception names the first id that was not found.
     */
    private val checkAgreementBinding: CheckItemBinding by lazy {
        val rootView = LayoutInflater.from(context).inflate(R.layout.cs_include_check_agreement, null, false)
        var missingId = R.id.check_agreement
        val checkBox = ViewBindingHelper.findChildViewById(missingId, rootView) as CheckBox?
        if (checkBox != null) {
            missingId = R.id.text_agreement
            val textAgreement = ViewBindingHelper.findChildViewById(missingId, rootView) as TextView?
            if (textAgreement != null) {
                // The wrap-content params replace the parent's default match-parent width, so the
                // row takes its own width and the vertical layout centres it.
                val binding = CheckItemBinding(rootView as LinearLayout, checkBox, textAgreement)
                // 设置的是协议行自身的布局参数
                rootView.layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                return@lazy binding
            }
        }
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Requires four views, but only the close icon and confirm text are kept in the binding;
     * text_content and title are checked only for presence.
     */
    private val confirmAgreementBinding: FrameItemBinding by lazy {
        val rootView = LayoutInflater.from(context).inflate(R.layout.cs_confirm_agreement_dialog, null, false)
        var missingId = R.id.image_close
        val imageClose = ViewBindingHelper.findChildViewById(missingId, rootView) as ImageView?
        if (imageClose != null) {
            missingId = R.id.text_confirm
            val textConfirm = ViewBindingHelper.findChildViewById(missingId, rootView) as TextView?
            if (textConfirm != null) {
                missingId = R.id.text_content
                if (ViewBindingHelper.findChildViewById(missingId, rootView) as TextView? != null) {
                    missingId = R.id.title
                    if (ViewBindingHelper.findChildViewById(missingId, rootView) as TextView? != null) {
                        val binding = FrameItemBinding(rootView as FrameLayout, imageClose, textConfirm)
                        // Listeners are attached once, when the binding is first built, and both
                        // actions receive this list view.
                        binding.textConfirm.setDebouncedClickListener(ProductListConfirmAction(this))
                        binding.imageClose.setDebouncedClickListener(ProductListCancelAction(this))
                        return@lazy binding
                    }
                }
            }
        }
        // Reached only when a lookup failed; the message names the resource of the first missing
        // id.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
