package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.AlertDialog

/**
 * Runs job on the IO pool while a dialog that can't be cancelled shows message; the dialog closes
 * when the job ends (the cloud page's password check in CSAndroidCldpPlatform.verifyAuth).
 */
fun Activity.executeJob(message: String, job: () -> Unit) {
    val progress = AlertDialog.Builder(this).setMessage(message).setCancelable(false).show()
    AsyncExecutors.getIoExecutor().execute {
        try {
            job()
        } finally {
            runOnUiThread { progress.dismiss() }
        }
    }
}
