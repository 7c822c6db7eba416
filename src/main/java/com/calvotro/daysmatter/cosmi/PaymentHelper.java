/*
 * Replays payment results kept in CloudSyncPrefs to the cloud sync controller. processPayment
 * first makes sure the Alipay singleton has an application context and that the prefs are loaded.
 * It then parses a stored Alipay result with Gson and passes any parsed model to
 * AlipayPayment.reportPaymentSuccess. Next it parses a stored WeChat Pay result and asks the
 * controller to mark that SKU and source id as paid. The two results are handled independently, so
 * either, both or neither may be reported.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.calvotro.clover_cloud.models.CSAlipaySuccessModel;
import com.calvotro.clover_cloud.models.CSWechatPaySuccessModel;
import com.calvotro.clover_cloud.models.user_entities.CSMarkPaidEntity;
import com.google.gson.Gson;

public final class PaymentHelper {
    public static PaymentCallback callback;

    /**
     * Reports any stored Alipay and WeChat Pay results to the cloud controller.
     */
    public static void processPayment(Context context, CloudSyncController cloudNetController) {
        AlipayPayment alipayPayment = AlipayPayment.InstanceHolder.INSTANCE;
        // Only the first call stores a context; later calls keep the existing one.
        if (alipayPayment.context == null) {
            alipayPayment.context = context.getApplicationContext();
        }
        Context appContext = context;

        // loadPrefs runs only while syncInitialized is false; the stored result strings are read
        // from CloudSyncPrefs after that.
        if (!CloudSyncPrefs.syncInitialized) {
            CloudSyncPrefs.loadPrefs(appContext);
        }
        String aliAppPayResultInfo = CloudSyncPrefs.aliResultInfo;
        CSAlipaySuccessModel csAlipaySuccessModel = null;

        if (aliAppPayResultInfo != null) {
            // A missing string or a parse failure leaves the model null, and the Alipay report is
            // skipped.
            try {
                csAlipaySuccessModel = new Gson().fromJson(aliAppPayResultInfo, CSAlipaySuccessModel.class);
            } catch (Exception e) {
                // a malformed stored result is ignored
            }
        }

        if (csAlipaySuccessModel != null) {
            AlipayPayment.reportPaymentSuccess(csAlipaySuccessModel, cloudNetController);
        }

        CldbManager2 cldbManager = CldbManager2.Companion.getInstance(context);
        CSWechatPaySuccessModel successModel = null;

        Intrinsics.checkNotNullParameter(cloudNetController, "cloudNetController");

        // Checked again so the prefs are still loaded if needed, this time with the CldbManager2's
        // appContext.
        if (!CloudSyncPrefs.syncInitialized) {
            Context wechatAppContext = cldbManager.appContext;
            CloudSyncPrefs.loadPrefs(wechatAppContext);
        }

        String wechatPayResultInfo = CloudSyncPrefs.wechatPayResultInfo;
        if (wechatPayResultInfo != null) {
            CSWechatPaySuccessModel.Companion companion = CSWechatPaySuccessModel.Companion;
            // A null model, from a missing string or from the companion parser, skips
            // markProductPaid; otherwise its SKU and source id are sent.
            successModel = companion.generateModelFromJson(wechatPayResultInfo);
        }

        if (successModel != null) {
            cloudNetController.markProductPaid(successModel.getSku(), successModel.getSrcId());
        }
    }

    /**
     * Told the server's answer to a mark-paid request, or null when the request failed.
     */
    public interface PaymentCallback {
        void onPaymentFinished(CSMarkPaidEntity entity);
    }
}
