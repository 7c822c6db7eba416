package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.widget.Toast
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.models.CSSignedModel

class PayRequestCallback(private val activity: Activity) : ResponseCallback<CSSignedModel> {
    override fun onFailure(call: ApiCall<CSSignedModel>, t: Throwable) {
        call.cancel()
        Toast.makeText(
            activity,
            activity.getString(R.string.cs_pay_network_error),
            Toast.LENGTH_SHORT,
        ).show()
    }

    override fun onResponse(call: ApiCall<CSSignedModel>, response: Holder<CSSignedModel>) {
        val body = response.second
        if (body == null || body.req_params == null) {
            return
        }
        val alipay = AlipayPayment.SingletonHolder.INSTANCE
        if (alipay.context == null) {
            alipay.context = activity.applicationContext
        }
        Thread(AlipayPayRunnable(alipay, activity, body.req_params, body.src_id)).start()
    }
}
