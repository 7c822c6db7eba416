/*
 * When the product list's dialog is dismissed, clears the view's pending product id and selected
 * item view, so a dismissed choice does not carry over into the next use of the list.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.calvotro.clover_cloud.ui.view.CSCloudProductListView;

public final class ProductListDismissListener implements DialogInterface.OnDismissListener {
    public final CSCloudProductListView productListView;


    public ProductListDismissListener(CSCloudProductListView cSCloudProductListView) {
        this.productListView = cSCloudProductListView;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        CSCloudProductListView cSCloudProductListView = this.productListView;
        Intrinsics.checkNotNullParameter(cSCloudProductListView, "this$0");
        cSCloudProductListView.pendingProductId = null;
        cSCloudProductListView.selectedItemView = null;
    }
}
