/*
 * Holds the display texts, optional product id, optional background value and clickability for one
 * product item.
 */
package com.calvotro.daysmatter.cosmi

data class ProductItemUiModel(
    val textSpace: CharSequence,
    val textBuy: CharSequence,
    val textPeriod: CharSequence,
    val textTip: CharSequence?,
    val textPriceOrigin: CharSequence?,
    val productId: String?,
    val textBuyCustomBg: Int?,
    val clickable: Boolean
)
