/*
 * Runs an Alipay payment and passes the SDK's result map to the owner's handler as a message with
 * what 1. It adds the server order number under "outTradeNumber", which PaymentResultHandler reads
 * back. The owner must already hold a handler, as InstanceHolder sets up.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.os.Message;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

public final class AlipayPayRunnable implements Runnable {
    public final AlipayPayment owner;
    public final Activity activity;
    public final String orderInfo;
    public final String outTradeNumber;

    public AlipayPayRunnable(AlipayPayment owner, Activity activity, String orderInfo, String outTradeNumber) {
        this.owner = owner;
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.outTradeNumber = outTradeNumber;
    }

    @Override
    public final void run() {
        Activity activity = this.activity;
        try {
            // payV2 returns only once the payment flow has ended, so the result goes on through
            // the handler instead of being used here.
            Map<String, String> pay = new PayTask(activity).payV2(orderInfo, true);
            String tradeNumber = outTradeNumber;
            // With a null order number the key is never added, so the handler later sends "src_id"
            // as an empty string.
            if (tradeNumber != null) {
                pay.put("outTradeNumber", tradeNumber);
            }
            Message message = new Message();
            message.what = 1;
            message.obj = pay;
            owner.handler.sendMessage(message);
        } catch (Exception e) {
            Toast.makeText(
                activity,
                activity.getString(com.calvotro.clover_cloud.R.string.cs_pay_alipay_failed),
                Toast.LENGTH_LONG
            ).show();
        }
    }
}
