/*
 * Base for cells that list cloud storage products. Subclasses supply the products to show and the
 * local receipt, and setUpDataModel passes both, together with the title, to the product view.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.models.getStyledTitle
import com.calvotro.clover_cloud.iap.models.CSIapProduct
import com.calvotro.clover_cloud.iap.models.CSUserReceipt
import com.calvotro.daysmatter.cosmi.CloudProductsViewBinding

abstract class CLCloudStorageProductListCell<E : CLCloudStorageProductListConfig>  @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
    : CLCloudPageBackgroundCellView<E>(context, attrs, defStyleAttr) {

    override fun generateInnerView(): View {
        val binding = CloudProductsViewBinding.bind(LayoutInflater.from(context).inflate(R.layout.cs_cloud_page_storage_product_list, null, false))
        return binding.root
    }

    /**
     * The returned list is passed unchanged to showProducts.
     */
    abstract fun getDisplayCloudProductList(): List<CSIapProduct>

    abstract fun getLocalMaxCloudReceipt(): CSUserReceipt?

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        val binding = CloudProductsViewBinding.bind(view!!)
        // title
        val textTitle = model.getStyledTitle(cellManager.resourceProvider)
        binding.textTitle.setText(textTitle)
        setTextColorByName(cellManager.resourceProvider, binding.textTitle, "title")

        // products
        val products = getDisplayCloudProductList()
        val receipt = getLocalMaxCloudReceipt()
        // A receipt fills at most one of these. An expired receipt's product type goes to
        // expiredIap, a valid one goes to currentIap, and no receipt leaves both null. For
        // example, an expired receipt of type T gives currentIap null and expiredIap T.
        var currentIap: String? = null
        var expiredIap: String? = null
        if (receipt != null) {
            if (receipt.isExpired()) {
                expiredIap = receipt.product_type
            } else {
                currentIap = receipt.product_type
            }
        }
        binding.viewProducts.showProducts(products, currentIap, expiredIap)
    }
}
