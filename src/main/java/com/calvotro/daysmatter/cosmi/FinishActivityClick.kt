/*
 * Click callback that finishes the fragment's host activity, and does nothing when there is none.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View

class FinishActivityClick(val owner: LockPatternFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        owner.getActivity()?.finish()
    }
}
