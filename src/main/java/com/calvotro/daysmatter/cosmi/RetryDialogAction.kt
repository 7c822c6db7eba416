/*
 * On click, shows a dialog asking whether to retry confirmation; the positive button goes to
 * RetryDialogClickListener and the negative one to DialogActionClickListener with action 0.
 */
package com.calvotro.daysmatter.cosmi

import android.app.AlertDialog
import android.view.View
import java.text.MessageFormat

class RetryDialogAction(val fragment: SignUpConfirmFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // MessageFormat fills the title string's placeholder with the user's masked email.
        AlertDialog.Builder(fragment.activity)
            .setTitle(MessageFormat.format(fragment.getString(com.calvotro.clover_cloud.R.string.cs_confirm_retry_title), fragment.userEntity?.masked_email))
            .setPositiveButton(com.calvotro.clover_cloud.R.string.cs_confirm_retry_ok,
                RetryDialogClickListener(fragment)
            )
            .setNegativeButton(com.calvotro.clover_cloud.R.string.cs_confirm_retry_cancel,
                DialogActionClickListener(0, fragment)
            )
            .show()
    }
}
