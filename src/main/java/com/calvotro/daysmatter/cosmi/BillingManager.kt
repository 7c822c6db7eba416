/*
 * Keeps one BillingManager per process, reached through getInstance, which holds cached purchases
 * and SKU details keyed by string. purchaseSku looks up the cached SkuDetails for a SKU. When it
 * finds them, it passes them to launchBillingFlow, which builds flow parameters from them;
 * otherwise it shows a short failure toast built from the application context. consumePurchase
 * builds consume parameters from a purchase token, and the class implements the Play Billing
 * listeners for purchase updates and connection state.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.Application
import android.widget.Toast
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.calvotro.clover_cloud.R

/**
 * The constructor is private, so instances come only from getInstance in the companion object.
 */
class BillingManager private constructor(private val application: Application) :
    PurchasesUpdatedListener,
    BillingClientStateListener {

    private lateinit var playStoreBillingClient: BillingClient

    private fun ensureBillingClient(): BillingClient {
        return playStoreBillingClient
    }

    /**
     * Both maps are Lazy wrappers: callers go through .value, the HashMap is built on first
     * access, and Kotlin's default lazy mode builds it under a lock.
     */
    val purchasesMap = lazy { hashMapOf<String, Purchase>() }
    val skuDetailsMap = lazy { hashMapOf<String, SkuDetails>() }

    private fun launchBillingFlow(activity: Activity, skuDetails: SkuDetails) {
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()
        ensureBillingClient()
    }

    fun purchaseSku(activity: Activity, sku: String) {
        // Any SKU whose details have not been stored in the map takes the toast branch.
        val skuDetails = skuDetailsMap.value[sku]
        if (skuDetails != null) {
            launchBillingFlow(activity, skuDetails)
        } else {
            ensureBillingClient()
            Toast.makeText(
                application,
                application.getString(R.string.cs_pay_google_play_failed),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun consumePurchase(token: String) {
        LogUtils.logCaller(this)
        val consumeParams =
            ConsumeParams.newBuilder()
                .setPurchaseToken(token)
                .build()
        ensureBillingClient()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
    }

    override fun onBillingServiceDisconnected() {
    }

    companion object {

        @Volatile
        private var instance: BillingManager? = null

        fun getInstance(application: Application): BillingManager {
            // Double-checked locking: the volatile read skips the lock once the instance is set,
            // and the second check inside the lock keeps two racing first callers from building
            // two instances; later calls ignore their application argument.
            return instance ?: synchronized(this) {
                instance ?: BillingManager(application).also {
                    instance = it
                }
            }
        }
    }
}
