/*
 * Handles the result of a WeChat payment handed back to this activity and shows a result screen.
 * onCreate and onNewIntent pass the intent to the shared API, which calls back onReq or onResp.
 * onResp updates the payment cache and purchase records. It then swaps the layout for an inflated
 * result view whose title, icon and message depend on the error code. Subclasses use
 * isParamsVisible to choose whether cached request params appear in failure messages and whether
 * the delayed runnable is posted.
 */
package com.calvotro.daysmatter.cosmi

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import com.calvotro.clover_cloud.R
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

abstract class BaseWxPayEntryActivity : Activity(), IWXAPIEventHandler {
    /**
     * When true, failure text includes the cached params and no delayed ImportDataRunnable is
     * posted; when false, the params text is empty.
     */
    abstract val isParamsVisible: Boolean

    @SuppressLint("SetTextI18n")
    fun showFailure(viewBinding: PaymentLoadingBinding, message: String?) {
        val title = getString(R.string.cs_pay_failed)
        viewBinding.titleText.text = title
        if (isParamsVisible && message != null) {
            viewBinding.contentText.text = message
        }
        viewBinding.imageIcon.setImageResource(R.drawable.cs_ico_pay_fail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the fade animations apply to this activity's entry.
        overridePendingTransition(R.anim.cs_activity_fade_enter_anim, R.anim.cs_activity_fade_exit_anim)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cs_activity_wxpay_entry)
        JobLogger.log(TAG) { "onCreate intent: $intent" }
        // When the API is null the intent is not handled, no callback follows, and the initial
        // layout stays on screen.
        val iwxApi = CldbManager2.wxApi
        iwxApi?.handleIntent(intent, this)
    }

    /**
     * A result delivered to an already running instance arrives here and is handed to the API just
     * as in onCreate.
     */
    final override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        JobLogger.log(TAG) { "onNewIntent intent: $intent" }
        val iwxApi = CldbManager2.wxApi
        iwxApi?.handleIntent(intent, this)
    }

    /**
     * Requests are only logged; nothing is shown for them.
     */
    final override fun onReq(req: BaseReq?) {
        JobLogger.log(TAG) { "onReq: $req" }
    }

    /**
     * Only a PayResp changes any state or the screen; other response types are just logged.
     */
    final override fun onResp(resp: BaseResp) {
        JobLogger.log(TAG) { "onResp11 : $resp, type:${resp?.type} error: ${resp?.errCode}" }
        if (resp is PayResp) {
            // Built before the cache is changed below, so on a failure it still reflects the entry
            // that is about to be nulled. firstNotNullOf throws when the cache is empty or holds
            // only null values.
            val pMap: String = if (isParamsVisible) {
                JobLogger.log(TAG) { "onResp payModelCacheMap: ${CldbManager2.getInstance(this).cache}" }
                "${CldbManager2.getInstance(this).cache.firstNotNullOf { it.value }.params}"
            } else {
                ""
            }
            val instance = CldbManager2.getInstance(this)
            if (resp is PayResp) {
                JobLogger.log("CSWechatPayController", WechatPayRespLogger(resp, instance))
                val cache = instance.cache
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        // The model is looked up by prepayId, so a result with no matching entry
                        // records nothing. On success the model's JSON goes to CloudSyncPrefs in
                        // memory and to its prefs file. It is then saved as a local purchase for
                        // model.sku and marked paid on the current user, if there is one.
                        val model = cache[resp.prepayId]
                        if (model != null) {
                            val json = model.toJson()
                            CloudSyncPrefs.wechatPayResultInfo = json
                            val context = instance.appContext
                            CloudSyncPrefs.getPrefs(context)
                                .edit()
                                .putString("CS_PREFERENCE_KEY_WECHAT_PAY_RESULT_INFO", json)
                                .apply()

                            PurchaseManager.getInstance(context).saveLocalPurchase(model.sku, json)
                            instance.currentUser?.markProductPaid(model.sku, model.srcId)
                        }
                    }
                    // Cancel and every other error store null for the prepayId rather than
                    // removing the key.
                    BaseResp.ErrCode.ERR_USER_CANCEL -> cache[resp.prepayId] = null
                    else -> cache[resp.prepayId] = null
                }
            }
            val viewBinding = PaymentLoadingBinding.inflate(LayoutInflater.from(this))
            val charSequence = SpannableString(getString(R.string.cs_payment_loading_content))
            val color = resources.getColor(R.color.cs_text_black)
            val zh = DeviceUtils.isChineseLocale(this)
            // Two highlighted ranges of the loading text; the offsets depend on the locale
            val start = if (zh) 5 else 7
            val end = if (zh) 7 else 14
            // With SPAN_EXCLUSIVE_EXCLUSIVE, setSpan throws if an end passes the string length, so
            // the localized text must be at least 12 characters in Chinese and 24 otherwise. For
            // example, in Chinese, characters 5–6 and 8–11 are colored.
            charSequence.setSpan(
                ForegroundColorSpan(color),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val secondStart = if (zh) 8 else 17
            val secondEnd = if (zh) 12 else 24
            charSequence.setSpan(
                ForegroundColorSpan(color),
                secondStart,
                secondEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            viewBinding.contentText.text = charSequence
            // The spinner is hidden and the icon shown, since the result is known by now.
            viewBinding.progressIndicator.visibility = View.INVISIBLE
            val imageIcon = viewBinding.imageIcon
            imageIcon.visibility = View.VISIBLE
            val rootLayout = viewBinding.rootLayout
            // A tap anywhere on the result view runs CloseButtonLambda with this activity.
            rootLayout.setDebouncedClickListener(CloseButtonLambda(this))
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    val title = getString(R.string.cs_pay_success)
                    viewBinding.titleText.text = title
                    imageIcon.setImageResource(R.drawable.cs_ico_pay_success)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    val string = " 用户取消购买 params:$pMap"
                    showFailure(viewBinding, string)
                }
                BaseResp.ErrCode.ERR_COMM -> {
                    // Prefs are loaded first when not yet initialized, so storedFlag is read only
                    // after loading.
                    if (!CloudSyncPrefs.syncInitialized) {
                        CloudSyncPrefs.loadPrefs(this)
                    }
                    // Only the first such error is handed to the controller instead of showing a failure
                    if (!CloudSyncPrefs.storedFlag) {
                        // The flag is set in memory and also written as CKWERE to the prefs file,
                        // so a later ERR_COMM falls through to the failure message while the flag
                        // stays set.
                        CloudSyncPrefs.storedFlag = true
                        applicationContext.getSharedPreferences(
                            "CS_PREFERENCE_NAME_CLOUD_DEFAULE",
                            0
                        ).edit()
                            .putBoolean("CKWERE", true)
                            .apply()
                        val payController = CldbManager2.getInstance(this)
                        val currentUserId = payController.currentUserId
                        val currentUser = payController.currentUser
                        val currentToken = payController.currentToken
                        // The pay request is repeated only when user id, user and token are all
                        // present.
                        if (currentUserId != null && currentUser != null && currentToken != null) {
                            currentUser.requestWechatPay(this, currentUserId, currentToken)
                        }
                        // Returning here skips setContentView and the delayed post, so the layout
                        // set in onCreate stays on screen.
                        return
                    }
                    val result = " errCode:${resp.errCode} ,errStr:${resp.errStr} params:${pMap}"
                    showFailure(viewBinding, result)
                }
                else -> {
                    val result = " errCode:${resp.errCode} ,errStr:${resp.errStr} params:${pMap}"
                    showFailure(viewBinding, result)
                }
            }
            // The result view is shown only now, after its title, icon and text are final.
            setContentView(rootLayout)
            if (!isParamsVisible) {
                // With params hidden, ImportDataRunnable(this, 0) runs on the decor view 3000 ms
                // later; with params visible nothing is scheduled.
                window.decorView.postDelayed(ImportDataRunnable(this, 0), 3000L)
            }
        }
    }

    companion object {
        private const val TAG: String = "CSBaseWXPayEntryActivity"
    }
}
