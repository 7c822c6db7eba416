/*
 * Turns a CSIapProduct plus three flags (subscribed, renewal, upgrade) into a ProductItemUiModel
 * of styled text for one plan row. The billing period picks the labels, the amount becomes a plain
 * string without trailing zeros, and the flags choose the price text, the button icon and whether
 * the original price is struck through. All work happens in one static call with no shared state.
 */
package com.calvotro.daysmatter.cosmi

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.iap.models.CSIapProduct
import java.math.BigDecimal
import java.math.BigInteger

/** The rows of the cloud-storage plan list (CSCloudProductListView): a plan as it is shown. */
class IapCryptoUtils {
    companion object {
        @JvmStatic
        fun buildProductDisplay(
            product: CSIapProduct, isSubscribed: Boolean = false, isRenewal: Boolean = false, isUpgrade: Boolean = false
        ): ProductItemUiModel {
            // period_unit 0 to 3 each pick a (unit, order label, button label) triple; any other
            // value gives three empty strings, so the price suffix reads " / ".
            val (periodDesc, orderDesc, subDesc) = when (product.period_unit) {
                0 -> Triple("天", "天付", "天付订阅")
                1 -> Triple("周", "周付", "周付订阅")
                2 -> Triple("月", "月付", "月付订阅")
                3 -> Triple("年", "年付", "年付订阅")
                else -> Triple("", "", "")
            }
            // A zero amount is rebuilt with scale 0 so it prints "0"; any other amount drops
            // trailing zeros, for example 9.90 becomes "9.9" and 30.00 becomes "30".
            val stripString = product.amount?.toBigDecimal()?.let {
                if (it.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else it.stripTrailingZeros()
            }?.toPlainString()
            // An original price is struck through only for plans not yet subscribed; a subscribed
            // row instead shows the order label with the current price.
            val originPrice: CharSequence? = if (product.amount_origin != null && !isSubscribed) {
                SpannableStringBuilder()
                    .append("原价 ")
                    .append("￥${product.amount_origin}", StrikethroughSpan(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else if (isSubscribed) {
                "$orderDesc ￥$stripString"
            } else null
            // The promotion label appears only when an original price exists and differs from the
            // current amount.
            val orderDescriptor = product.amount_origin?.let {
                if (product.amount_origin == product.amount) {
                    null
                } else {
                    "限时特惠"
                }
            }
            val (priceSpannable, buyButtonIcon) = if (isSubscribed) {
                "已订阅" to R.drawable.cs_btn_iap_sub_popup_blue
            } else {
                SpannableStringBuilder().apply {
                    append("￥", AbsoluteSizeSpan(20.dpToPx()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Range 0..1 is the currency sign just appended, because the builder starts
                    // empty.
                    setSpan(StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    append(stripString, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Renewal is checked before upgrade, so a row flagged as both shows the
                    // renewal suffix.
                    if (isRenewal) {
                        append(" 续订", AbsoluteSizeSpan(13.dpToPx()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    } else {
                        if (isUpgrade) {
                            append(" 升级", AbsoluteSizeSpan(13.dpToPx()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        } else {
                            append(" / $periodDesc", AbsoluteSizeSpan(13.dpToPx()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                    }
                } to if (isRenewal) R.drawable.cs_btn_iap_sub_popup_blue else null
            }
            // Storage is divided by 1000, so 50000 shows as "50"; a null storage prints "null"
            // through the template.
            val spaceSize = "${product.storage?.div(1000)}"
            val descriptionS = SpannableStringBuilder().apply {
                append(spaceSize, StyleSpan(Typeface.BOLD), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                append(" GB 空间")
            }
            val payButtonText = subDesc
            // The final argument is true exactly when the plan is not subscribed.
            return ProductItemUiModel(
                descriptionS, priceSpannable, payButtonText, orderDescriptor, originPrice, product.product_id, buyButtonIcon, !isSubscribed
            )
        }
    }
}
