/*
 * Forwards a successful biometric authentication to the fragment's listener, if set; failures and
 * errors keep the default handling.
 */
package com.calvotro.daysmatter.cosmi

import androidx.biometric.BiometricPrompt

class FingerAuthCallback(val fragment: FingerUnlockFragment) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.listener?.onFinish()
    }
}
