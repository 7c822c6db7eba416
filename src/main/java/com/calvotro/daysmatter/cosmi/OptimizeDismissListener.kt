package com.calvotro.daysmatter.cosmi

import android.widget.PopupWindow
import kotlin.jvm.internal.Ref

/**
 * Closing the passcode prompt without pressing either button counts as skipping it.
 */
class OptimizeDismissListener(
    private val notChosen: Ref.BooleanRef,
    private val skipAction: () -> Unit
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        if (notChosen.element) {
            notChosen.element = false
            skipAction()
        }
    }
}
