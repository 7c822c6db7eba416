/*
 * Turns the signed payment reply into an Alipay payment. A network failure cancels the call and
 * shows a short toast. A reply without a body or without req_params is dropped. Otherwise the
 * shared AlipayPayment instance is given the application context if it has none.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.widget.Toast
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.models.CSSignedModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PayRequestCallback(private val activity: Activity) : Callback<CSSignedModel> {
    override fun onFailure(call: Call<CSSignedModel>, t: Throwable) {
        call.cancel()
        Toast.makeText(
            activity,
            activity.getString(R.string.cs_pay_network_error),
            Toast.LENGTH_SHORT,
        ).show()
    }

    override fun onResponse(call: Call<CSSignedModel>, response: Response<CSSignedModel>) {
        val body = response.body()
        if (body == null || body.req_params == null) {
            return
        }
        val alipay = AlipayPayment.InstanceHolder.INSTANCE
        if (alipay.context == null) {
            alipay.context = activity.applicationContext
        }
        // The payment runs on a new thread with the request parameters and source id.
        Thread(AlipayPayRunnable(alipay, activity, body.req_params, body.src_id)).start()
    }
}
