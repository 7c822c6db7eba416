/*
 * Click handler that ticks the agreement checkbox, starts payment, and only then dismisses the
 * agreement confirmation dialog of its product list view.
 */
package com.calvotro.clover_cloud.ui.view

import android.view.View

class ProductListConfirmAction(private val productListView: CSCloudProductListView) : (View) -> Unit {

    override operator fun invoke(view: View) {
        CSCloudProductListView.checkAgreementBindingOf(productListView).checkBox
            .isChecked = true
        CSCloudProductListView.startPayment(productListView)
        CSCloudProductListView.agreementConfirmDialogOf(productListView).dismiss()
    }

}
