/*
 * Receives the Alipay result map that AlipayPayRunnable posts and decides between success and
 * failure. On success it builds a CSAlipaySuccessModel from the owner's userId and accountId plus
 * the result and order number. It then stores that model's JSON in memory and preferences, records
 * a local purchase, and calls reportPaymentSuccess. Any other status only shows a failure toast,
 * and messages with another what are ignored.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.calvotro.clover_cloud.models.CSAlipaySuccessModel;
import com.google.gson.Gson;

import java.util.Map;

public final class PaymentResultHandler extends Handler {
    public final AlipayPayment alipayPayment;

    public PaymentResultHandler(AlipayPayment alipayPayment) {
        this.alipayPayment = alipayPayment;
    }

    @Override
    public void handleMessage(Message message) {
        String totalResult;
        // Only what 1 is handled, the value AlipayPayRunnable sends.
        if (message.what == 1) {
            Map<String, String> map = (Map<String, String>) message.obj;
            String resultStatus = null;
            String payResult = null;
            String outTradeNumber = null;
            // A null map leaves every value null, which falls through to the failure toast.
            if (map != null) {
                for (String str2 : map.keySet()) {
                    if (TextUtils.equals(str2, "resultStatus")) {
                        resultStatus = (String) map.get(str2);
                    } else if (TextUtils.equals(str2, "result")) {
                        payResult = (String) map.get(str2);
                    } else if (TextUtils.equals(str2, "memo")) {
                        totalResult = (String) map.get(str2);
                    } else if (TextUtils.equals(str2, "outTradeNumber")) {
                        outTradeNumber = (String) map.get(str2);
                    }
                }
            }
            AlipayPayment alipayPayment = this.alipayPayment;
            // Only the exact string "9000" takes the success path. TextUtils.equals is null-safe,
            // so a missing status counts as failure.
            if (TextUtils.equals(resultStatus, "9000")) {
                totalResult = alipayPayment.context.getString(com.calvotro.clover_cloud.R.string.cs_pay_success);
                Toast.makeText(alipayPayment.context, totalResult, 1).show();
                String userId = alipayPayment.userId;
                String accountId = alipayPayment.accountId;
                // userId goes into sku and accountId into bundle id. reportPaymentSuccess reads
                // these back as the request's first argument and as "android_bundle".
                CSAlipaySuccessModel successModel = new CSAlipaySuccessModel().setSku(userId).setBundleId(accountId).setResultString(payResult).setOutTradeNumber(outTradeNumber);
                Context context = alipayPayment.context;
                String json = new Gson().toJson(successModel);
                // Saved before the network report, so the result is kept even if the report is
                // skipped or fails.
                CloudSyncPrefs.aliResultInfo = json;
                CloudSyncPrefs.getPrefs(context).edit().putString("CS_PREFERENCE_KEY_ALI_RESULT_INFO", json).apply();
                String sku = successModel.getSku();
                PurchaseManager.Companion.getInstance(alipayPayment.context).saveLocalPurchase(sku, successModel.toString());
                AlipayPayment.reportPaymentSuccess(successModel, alipayPayment.listener);
                return;
            }
            totalResult = alipayPayment.context.getString(com.calvotro.clover_cloud.R.string.cs_pay_failed);
            Toast.makeText(alipayPayment.context, totalResult, 1).show();
        }
    }
}
