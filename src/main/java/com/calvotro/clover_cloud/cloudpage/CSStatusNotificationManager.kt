package com.calvotro.clover_cloud.cloudpage

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Shows the account status notices of the cloud: the sign-in error alert raised when the
 * double-authentication policy asks the user to sign in again.
 */
open class CSStatusNotificationManager {

    /**
     * An alert with the title and message and one OK button; cancelable says whether a tap outside
     * or back closes it too. Nothing is shown over a finishing activity.
     */
    open fun showSignInErrorAlert(activity: Activity, title: String, message: String, cancelable: Boolean) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
