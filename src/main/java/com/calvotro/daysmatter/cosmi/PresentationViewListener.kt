/*
 * Bridges privacy dialog buttons to a PrivacyPresentation: confirm runs the two optional callbacks
 * and then completes, while cancel, agreement and policy clicks each map to one presentation hook.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.View

class PresentationViewListener(
    @JvmField val presentation: PrivacyPresentation,
    invoker: AppStartInfoInvoker?,
    action: PresentationShowAction?
) : PrivacyDialog.PrivacyDialogListener {

    @JvmField
    val onShown: Function0<Unit>? = invoker

    @JvmField
    val onDismissed: Function0<Unit>? = action

    override fun onConfirm(activity: Activity, view: View) {
        // Both callbacks run before onComplete, and a null one is skipped.
        onShown?.invoke()
        onDismissed?.invoke()
        presentation.onComplete(activity, view)
    }

    override fun onCancel(activity: Activity, view: View) {
        presentation.onResume(activity, view)
    }

    override fun onAgreementClick(activity: Activity, view: View) {
        presentation.onStart(activity, view)
    }

    override fun onPolicyClick(activity: Activity, view: View) {
        presentation.onCancel(activity, view)
    }
}
