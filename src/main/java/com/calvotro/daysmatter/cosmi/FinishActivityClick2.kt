package com.calvotro.daysmatter.cosmi

import android.view.View

internal class FinishActivityClick2(
    private val fragment: PasswordLockFragment
) : Function1<View, Unit> {

    /**
     * Does nothing when the fragment has no activity.
     */
    override fun invoke(view: View) {
        fragment.activity?.finish()
    }
}
