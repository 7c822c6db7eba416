package com.calvotro.daysmatter.cosmi

import android.content.Context

/**
 * Receives a finished third-party payment (CloudCallbacks.onPaymentFinished, then
 * PaymentSuccessRunnable), which turns Pro on in the application context or reports the failure.
 */
class CommitListener(@JvmField val context: Context, @JvmField val kind: Int)
