/*
 * Holds the state for one Alipay purchase and reports a successful one to the server. A single
 * instance lives in InstanceHolder together with its PaymentResultHandler. When a result arrives,
 * that handler reads context, userId, accountId and listener from the instance, so these must be
 * set before the payment runs. reportPaymentSuccess turns a success model into form fields and
 * sends them, either encoded or plain, then enqueues a MarkPaidCallback for the reply.
 */
package com.calvotro.daysmatter.cosmi;

import android.annotation.SuppressLint;
import android.content.Context;

import com.calvotro.clover_cloud.models.CSAlipaySuccessModel;
import com.calvotro.clover_cloud.models.user_entities.CSMarkPaidEntity;
import com.calvotro.clover_cloud.net_controller.CSUserController;

import java.util.HashMap;

import okhttp3.RequestBody;
import retrofit2.Call;

public final class AlipayPayment {
    /**
     * Controller handed to reportPaymentSuccess; when it is null the server report is skipped.
     */
    public CloudNetController listener;
    public Context context;
    public String userId;
    public String accountId;
    @SuppressLint("HandlerLeak")
    public PaymentResultHandler handler;

    /**
     * Returns without a request when the controller or the model's sku is null. The sku becomes
     * the request's first argument. Each other null field is sent as an empty string, so all four
     * params keys are always present.
     */
    public static void reportPaymentSuccess(CSAlipaySuccessModel successModel, CloudNetController cloudNetController) {
        Call<CSMarkPaidEntity> markAlipayPaid;
        if (cloudNetController == null) {
            return;
        }
        final String str = successModel.getSku();
        JobLogger.INSTANCE.check("payment", "requestAlipaySuccess: " + successModel);
        String alipayAndroidBundle = successModel.getBundleId();
        String result = successModel.getResultString();
        String outTradeNumber = successModel.getOutTradeNumber();// 服务端订单号
        if (str != null) {
            HashMap<String, String> header = new HashMap<>();
            HashMap<String, String> params = new HashMap<>();
            params.put("params_format", "query");
            if (alipayAndroidBundle == null) {
                alipayAndroidBundle = "";
            }
            params.put("android_bundle", alipayAndroidBundle);
            if (result == null) {
                result = "";
            }
            params.put("result", result);
            if (outTradeNumber == null) {
                outTradeNumber = "";
            }
            params.put("src_id", outTradeNumber);

            // The same seconds timestamp feeds both the encoded body and its header, so the two
            // are built from one value.
            if (cloudNetController.useEncryptedRequest) {
                long ts = CloudUserStore.toSeconds(System.currentTimeMillis());
                String source = cloudNetController.gson.toJson(params);
                JobLogger.INSTANCE.log("okhttp", () -> "markAlipayPaid " + str + " requestBody:" + source);

                RequestBody body = CSUserController.INSTANCE.generateEncodedRequestBody(source, ts);
                markAlipayPaid = cloudNetController.encryptedPaymentApi.confirmAlipayPayment(
                    str,
                    body,
                    CSUserController.INSTANCE.generateRequestBodyHeader(ts),
                    header
                );
            } else {
                markAlipayPaid = cloudNetController.getPurchaseApi().markAlipayPaid(str, params, header);
            }
            // The call is only enqueued when appContext is non-null; otherwise it is built but
            // never sent.
            Context context = CloudNetController.appContext;
            if (context != null) {
                markAlipayPaid.enqueue(new MarkPaidCallback(0, context, str, cloudNetController));
            }
        }
    }

    /**
     * The static block runs on first access to INSTANCE. It wires the handler to this same
     * instance. That handler uses the implicit no-argument Handler constructor, which binds to the
     * current thread's looper, so the first access must come from a thread that has one.
     */
    public static final class InstanceHolder {
        public static final AlipayPayment INSTANCE;

        static {
            AlipayPayment payment = new AlipayPayment();
            payment.handler = new PaymentResultHandler(payment);
            INSTANCE = payment;
        }
    }
}
