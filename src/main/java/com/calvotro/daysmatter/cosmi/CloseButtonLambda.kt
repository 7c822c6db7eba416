package com.calvotro.daysmatter.cosmi

import android.view.View

/**
 * [Function1] that finishes the activity when the view is clicked.
 */
class CloseButtonLambda(private val activity: BaseWxPayEntryActivity): (View) -> Unit {

    /**
     * The clicked view is ignored; any click finishes the activity.
     */
    override fun invoke(view: View) {
        activity.finish()
    }
}
