/*
 * Click handler that, for any view, dismisses its product list view's agreement confirmation
 * dialog.
 */
package com.calvotro.clover_cloud.ui.view

import android.view.View

class ProductListCancelAction(private val productListView: CSCloudProductListView) : (View) -> Unit {
    override operator fun invoke(view: View) {
         CSCloudProductListView.agreementConfirmDialogOf(productListView).dismiss()
    }
}
