package com.calvotro.daysmatter.cosmi

class FingerAuthCallback(val fragment: FingerUnlockFragment) : BiometricPromptHelper.Callback() {
    override fun onResult(result: BiometricPromptHelper.Result) {
        fragment.listener?.onFinish()
    }
}
