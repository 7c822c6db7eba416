/*
 * Handles the server's answer to marking a payment as paid. On success it clears the stored
 * pending result for the payment type and drops the local purchase record when cloud is supported
 * and receipts came back. It then updates pro status and saves the receipts to the cloud page.
 * Every outcome ends by reporting to PaymentHelper.callback, which gets the entity, or null on a
 * network failure.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.widget.Toast
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.models.user_entities.CSMarkPaidEntity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class MarkPaidCallback(
    private val payType: Int,
    private val context: Context,
    private val sku: String,
    private val productHandler: CloudNetController
) : Callback<CSMarkPaidEntity> {

    override fun onFailure(call: Call<CSMarkPaidEntity>, t: Throwable) {
        // A network failure reports null to the payment callback and shows the network error
        // toast.
        call.cancel()
        PaymentHelper.callback?.onPaymentFinished(null)
        Toast.makeText(context, context.getString(R.string.cs_pay_network_error), Toast.LENGTH_SHORT).show()
    }

    override fun onResponse(call: Call<CSMarkPaidEntity>, holder: Response<CSMarkPaidEntity>) {
        val entity = holder.body()
        // A missing body or an unsuccessful entity skips all clean-up, but the entity is still
        // reported below.
        if (entity != null && entity.success) {
            // Pay types other than 0 and 1 clear no stored result.
            when (payType) {
                // Alipay
                0 -> {
                    CloudSyncPrefs.aliResultInfo = null
                    // Both the in-memory field and the stored preference are cleared, so neither
                    // copy keeps the old result.
                    CloudSyncPrefs.getPrefs(context).edit().putString(
                        "CS_PREFERENCE_KEY_ALI_RESULT_INFO", null).apply()
                }
                // WeChat Pay
                1 -> {
                    CloudSyncPrefs.wechatPayResultInfo = null
                    CloudSyncPrefs.getPrefs(context).edit().putString(
                        "CS_PREFERENCE_KEY_WECHAT_PAY_RESULT_INFO", null).apply()
                }
            }
            if (CloudUserStore.isCloudSupported(context)) {
                val receiptsInfo = entity.unified_receipts_info
                if (receiptsInfo != null && !receiptsInfo.isEmpty()) {
                    JobLogger.log("payment") { "requestAlipaySuccess deleteLocalPurchaseInfo sku: $sku" }
                    // The purchase is confirmed remotely, so the locally kept record is dropped
                    context.applicationContext
                        .getSharedPreferences("PREFERENCE_NAME_LOCAL_PURCHASE", Context.MODE_PRIVATE).edit()
                        .remove(sku).commit()
                }
            }
            productHandler.updateProStatus(entity.products_info)
            val controller = CSCloudPageController.requireCloudpageController()
            entity.saveReceiptsToCloudPage(controller)
        }

        // Reached for every response, whether or not it succeeded.
        PaymentHelper.callback?.onPaymentFinished(entity)
    }
}
