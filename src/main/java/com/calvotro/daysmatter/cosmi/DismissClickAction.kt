/*
 * Click handler that passes a click to the fragment listener's onProgress and does nothing while
 * no listener is set.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View

internal class DismissClickAction(
    private val fragment: PasswordLockFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        if (fragment.listener != null) {
            fragment.listener!!.onProgress()
        }
    }
}
