/*
 * Fills the storage-plan list from the current cell model and from the engine's store.
 * setUpDataModel keeps the model. The list getters then read the plans from the model's "products"
 * value and the user's receipt from the store's receipts value.
 */
package com.calvotro.clover_cloud.cloudpage.cells

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.calvotro.clover_cloud.cloudpage.CSAndroidCldpPlatform
import com.calvotro.clover_cloud.cloudpage.CSCloudPageCellManager
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.models.CSCellModel
import com.calvotro.clover_cloud.cloudpage.models.getTypedJsonValue
import com.calvotro.clover_cloud.cloudpage.utils.stringValue
import com.calvotro.clover_cloud.iap.models.CSIapProduct
import com.calvotro.clover_cloud.iap.models.CSUserReceipt
import com.google.gson.JsonSyntaxException

/**
 * The app's storage-plan list: the plans the cell lists ("products"), the user's plan marked by
 * the receipt that runs longest of those the pages keep in the engine's store.
 */
class CLCloudStoragePlanListCell(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    CLCloudStorageProductListCell<CLCloudStorageProductListConfig>(context, attrs, defStyleAttr) {
    private var model: CSCellModel? = null

    /**
     * The config is not read by this cell. All of its content comes from the model.
     */
    override fun setUpConfig(config: CLCloudStorageProductListConfig, view: View?, cellManager: CSCloudPageCellManager) {}

    override fun setUpDataModel(model: CSCellModel, view: View?, cellManager: CSCloudPageCellManager) {
        // The model is stored before the superclass setup runs. If that setup asks for the plan
        // list, it already gets the new model's plans.
        this.model = model
        super.setUpDataModel(model, view, cellManager)
    }

    /**
     * Gives an empty list when there is no model yet, when "products" is missing, or when its JSON
     * is not an array of products.
     */
    override fun getDisplayCloudProductList(): List<CSIapProduct> =
        model?.getTypedJsonValue<Array<CSIapProduct>>("products")?.toList() ?: emptyList()

    override fun getLocalMaxCloudReceipt(): CSUserReceipt? {
        // Returns null when there is no controller, when the store has no receipts value, or when
        // that value has no string form.
        val json = CSCloudPageController.requireCloudpageController()
            ?.getStoreValue(CSAndroidCldpPlatform.STORE_KEY_UNIFIED_RECEIPTS_INFO)?.stringValue() ?: return null
        val receipts = try {
            // Only malformed JSON is caught here. Valid JSON of the literal null also gives null.
            CSCloudPageController.gson.fromJson(json, Array<CSUserReceipt>::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        // A receipt with no expires_at counts as Long.MAX_VALUE, so it beats any dated one. For
        // receipts expiring at 100 and at null, the one with null wins. An empty array gives null.
        return receipts?.maxByOrNull { it.expires_at ?: Long.MAX_VALUE }
    }
}
