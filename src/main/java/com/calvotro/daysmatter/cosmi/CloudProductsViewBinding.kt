/*
 * Holds typed references to a product screen's title text and product list, found under a given
 * root layout. The static bind looks up each required child by ID. If either view is missing, it
 * throws NullPointerException naming that resource, so a wrong layout fails at binding time rather
 * than on first use.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.ui.view.CSCloudProductListView

/**
 * 云商品视图的视图绑定
 *
 * @param rootView 根视图
 * @param textTitle 标题文本视图
 * @param viewProducts 云产品列表视图
 */
class CloudProductsViewBinding(
    val rootView: LinearLayout,
    val textTitle: TextView,
    val viewProducts: CSCloudProductListView
) {
    val root: LinearLayout
        get() = rootView

    companion object {
        /**
         * 绑定视图到 ViewBinding 实例
         *
         * @param rootView 根视图
         * @return ViewBinding 实例
         * @throws NullPointerException 如果缺少必需的视图
         */
        @JvmStatic
        fun bind(rootView: View): CloudProductsViewBinding {
            val id = R.id.text_title
            val textTitle = ViewBindingHelper.findChildViewById(id, rootView) as TextView?
            if (textTitle == null) {
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(id)}")
            }

            val viewId = R.id.view_products
            val viewProducts = ViewBindingHelper.findChildViewById(viewId, rootView) as CSCloudProductListView?
            if (viewProducts == null) {
                throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(viewId)}")
            }

            // This cast throws ClassCastException if the root is not a LinearLayout, and it runs
            // only after both children were found.
            return CloudProductsViewBinding(rootView as LinearLayout, textTitle, viewProducts)
        }
    }
}
