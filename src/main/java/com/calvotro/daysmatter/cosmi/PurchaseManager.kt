/*
 * Starts purchases and replays purchases saved on the device, choosing by paymentType between
 * Google billing and a China path that uses WeChat Pay or Alipay. Purchase data lives in the
 * "PREFERENCE_NAME_LOCAL_PURCHASE" preferences. saveLocalPurchase writes it keyed by sku, and
 * startPurchase and restorePendingPurchases read it back. The lateinit fields must be assigned on
 * the getInstance object before the methods that read them run, or Kotlin throws
 * UninitializedPropertyAccessException. refreshProState pushes the cloud user level into
 * currentProState only once needsProStateUpdate is true.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.Application
import android.content.Context
import android.widget.TextView
import android.widget.Toast
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.models.CSAlipaySuccessModel
import com.calvotro.clover_cloud.models.CSWechatPaySuccessModel
import com.calvotro.clover_cloud.net_controller.CSUserController
import androidx.lifecycle.MutableLiveData
import java.util.Objects
import java.util.HashMap

/**
 * The constructor is private, so instances come only from getInstance, which keeps the Application
 * rather than an Activity.
 */
class PurchaseManager private constructor(
    private val application: Application,
) {
    /**
     * Receives the value from CloudUserStore.getUserLevel on every refreshProState that passes
     * the needsProStateUpdate gate.
     */
    lateinit var currentProState: MutableLiveData<Int>

    /**
     * Sent as android_bundle in Alipay orders and handed to the WeChat helper; it must be set
     * before any China payment.
     */
    lateinit var packageName: String
    /**
     * Selects the branch in both startPurchase and restorePendingPurchases.
     */
    lateinit var paymentType: PaymentType

    /**
     * Serves the China paths as payment listener, request maker and success reporter;
     * startPurchase dereferences its APIs and gson with !!.
     */
    lateinit var cloudNetController: CloudNetController

    /**
     * Starts false, so refreshProState does nothing until a caller sets this to true.
     */
    var needsProStateUpdate: Boolean = false

    fun startPurchase(
        activity: Activity,
        view: TextView?,
        sku: String,
        payMode: Int,
    ) {
        AppGlobals.isPurchased(activity.application)
        Objects.toString(paymentType)
        when (paymentType) {
            PaymentType.GOOGLE_IAP -> {
                // The Google path refuses a second purchase when the app already counts as
                // purchased, showing a toast instead.
                if (AppGlobals.isPurchased(activity.application)) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.cs_pay_already_pro),
                        Toast.LENGTH_LONG,
                    )
                        .show()
                    return
                }
                BillingManager.getInstance(application)
                    .purchaseSku(activity, sku)
            }

            PaymentType.CHINA_PAY -> {
                // A NullPointerException while reading is treated like an empty store.
                val preferences =
                    try {
                        application.applicationContext
                            .getSharedPreferences("PREFERENCE_NAME_LOCAL_PURCHASE", Context.MODE_PRIVATE)
                            .all
                    } catch (e: NullPointerException) {
                        null
                    }
                // Saved purchases take priority. When any exist and cloud is supported, the tap
                // replays them instead of starting a new payment, and the view is disabled and
                // shows a checking text; nothing here re-enables it.
                if (preferences?.isEmpty() == false && CloudUserStore.isCloudSupported(application)) {
                    view?.apply {
                        isClickable = false
                        setText(R.string.cs_check_ali_pay_checking)
                    }
                    restorePendingPurchases()
                } else {
                    if (AppGlobals.isPurchased(activity.application)) {
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.cs_pay_already_pro),
                            Toast.LENGTH_LONG,
                        )
                            .show()
                        return
                    }
                    // Only payMode 1 selects WeChat; every other value, including 0, goes to
                    // Alipay.
                    if (payMode == 1) {
                        // 微信支付
                        val controller = cloudNetController
                        val bundle = packageName
                        val wechatPayHelper = CldbManager2.getInstance(activity)
                        wechatPayHelper.currentUserId = sku
                        wechatPayHelper.currentUser = controller
                        wechatPayHelper.currentToken = bundle
                        controller.requestWechatPay(
                            activity,
                            sku,
                            bundle,
                        )
                    } else {
                        val controller = cloudNetController
                        val bundle = packageName
                        val alipayPayment = AlipayPayment.InstanceHolder.INSTANCE
                        // The context is set only once on the shared Alipay instance, and it is
                        // the application context, not the activity.
                        if (alipayPayment.context == null) {
                            alipayPayment.context = activity.applicationContext
                        }
                        alipayPayment.listener = controller
                        alipayPayment.userId = sku
                        alipayPayment.accountId = bundle
                        val headers = HashMap<String, String>()
                        val params = HashMap<String, String>()
                        // Both request branches carry the same params, and headers stays empty in
                        // both.
                        params["params_format"] = "query"
                        params["android_bundle"] = bundle
                        val call =
                            if (controller.useEncryptedRequest) {
                                val timestamp = CloudUserStore.toSeconds(System.currentTimeMillis())
                                val json = controller.gson!!.toJson(params)
                                val userController = CSUserController
                                val requestBody = userController.generateEncodedRequestBody(json, timestamp)!!
                                JobLogger.log("okhttp") { json }
                                controller.encryptedPaymentApi!!.createAlipayOrder(
                                    sku,
                                    requestBody,
                                    userController.generateRequestBodyHeader(timestamp),
                                    headers,
                                )
                            } else {
                                controller.purchaseApi!!.requestAlipayPurchase(sku, params, headers)
                            }
                        // The order result is handled later by PayRequestCallback, which holds the
                        // activity.
                        call.enqueue(PayRequestCallback(activity))
                    }
                }
            }
        }
    }

    fun refreshProState() {
        if (!needsProStateUpdate) {
            return
        }

        // Example: level 1 posts 1 and also runs ProTriggerRunnable on the main executor; level 0
        // only posts 0.
        val isProUser = CloudUserStore.getUserLevel(application)
        // postValue hands the value to the main thread, so this may be called from any thread;
        // quick successive posts deliver only the latest.
        currentProState.postValue(isProUser)
        if (isProUser == 1) {
            MainExecutors.getMainExecutor().execute(ProTriggerRunnable())
        }
    }

    fun saveLocalPurchase(
        sku: String,
        purchaseInfo: String,
    ) {
        // apply writes asynchronously, and a second save for the same sku replaces the earlier
        // info.
        application.applicationContext
            .getSharedPreferences("PREFERENCE_NAME_LOCAL_PURCHASE", Context.MODE_PRIVATE)
            .edit()
            .putString(sku, purchaseInfo)
            .apply()
    }

    fun restorePendingPurchases() {
        val application = application
        // Nothing is replayed unless cloud is supported.
        if (CloudUserStore.isCloudSupported(application)) {
            val map =
                try {
                    application.applicationContext
                        .getSharedPreferences("PREFERENCE_NAME_LOCAL_PURCHASE", Context.MODE_PRIVATE)
                        .all
                } catch (e: NullPointerException) {
                    null
                }
            if (map?.isEmpty() == false) {
                // The store is read a second time, and this second map is the one iterated.
                val entries =
                    try {
                        application.applicationContext
                            .getSharedPreferences("PREFERENCE_NAME_LOCAL_PURCHASE", Context.MODE_PRIVATE)
                            .all
                    } catch (e: NullPointerException) {
                        null
                    }
                if (entries != null) {
                    for ((key, value) in entries) {
                        // Every stored value must be a String, or this cast throws
                        // ClassCastException.
                        val info = value as String
                        when (paymentType) {
                            PaymentType.GOOGLE_IAP -> {
                                val billingManager = BillingManager.getInstance(application)
                                if (CloudUserStore.isCloudSupported(application)) {
                                    LogUtils.logCaller(billingManager)
                                    throw UninitializedPropertyAccessException(
                                        "lateinit property cloudNetController has not been initialized",
                                    )
                                }
                                getInstance(application).saveLocalPurchase(key, info)
                                billingManager.consumePurchase(info)
                            }
                            PaymentType.CHINA_PAY -> {
                                // Each entry is first tried as an Alipay success model. If it
                                // parses, it is reported and the loop moves on; otherwise it is
                                // tried as a WeChat model.
                                val model =
                                    CSAlipaySuccessModel.generateModelFromJson(info)
                                if (model != null) {
                                    val alipayPayment = AlipayPayment.InstanceHolder.INSTANCE
                                    if (alipayPayment.context == null) {
                                        alipayPayment.context = application.applicationContext
                                    }
                                    AlipayPayment.reportPaymentSuccess(
                                        model,
                                        cloudNetController,
                                    )
                                    continue
                                }
                                val wechatModel =
                                    CSWechatPaySuccessModel.generateModelFromJson(info)
                                if (wechatModel != null) {
                                    CldbManager2.getInstance(application)
                                    // A WeChat entry is reported by marking its sku and srcId as
                                    // paid. An entry that parses as neither model is skipped.
                                    cloudNetController.markProductPaid(
                                        wechatModel.sku,
                                        wechatModel.srcId,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        @Volatile
        private var instance: PurchaseManager? = null

        fun getInstance(
            context: Context,
        ): PurchaseManager {
            return (
                instance
                    ?: synchronized(this) {
                        instance
                            ?: PurchaseManager(
                                context.applicationContext as Application,
                            ).also { instance = it }
                    }
            )
        }
    }
}
