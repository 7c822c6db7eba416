/*
 * Click handler that finishes the fragment's host activity and does nothing while the fragment has
 * none.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View

internal class PasswordLockFinishActivityClick(
    private val fragment: PasswordLockFragment
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        fragment.activity?.finish()
    }
}
