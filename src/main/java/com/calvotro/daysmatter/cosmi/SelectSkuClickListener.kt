package com.calvotro.daysmatter.cosmi

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Marks the clicked product row as the selected one among the popup's product rows; the pay
 * button buys the selected row's product.
 */
class SelectSkuClickListener(private val skuList: ViewGroup) : (View) -> Unit {
    override fun invoke(view: View) {
        for (child in skuList.children) {
            child.isSelected = child == view
        }
    }
}
