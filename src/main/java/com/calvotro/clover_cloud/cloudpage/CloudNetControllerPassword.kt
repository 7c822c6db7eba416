package com.calvotro.clover_cloud.cloudpage

import com.calvotro.daysmatter.cosmi.CloudNetController
import com.calvotro.daysmatter.cosmi.PresentationManager
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The password re-check that CSAndroidCldpPlatform.verifyAuth runs off the main thread: asks
 * users/double_authenticate (doubleAuthCheck) and waits up to 30 s for the answer. A refusal that
 * carries an alert shows it over the activity in front.
 */
fun CloudNetController.verifyPassword(
    username: String,
    password: String,
    statusNotificationManager: CSStatusNotificationManager?
): Boolean {
    var result = false
    val checked = CountDownLatch(1)
    doubleAuthCheck(username, password) { entity ->
        result = entity?.success == true
        val alert = entity?.alert
        val activity = PresentationManager.currentActivity
        if (!result && alert != null && activity != null) {
            activity.runOnUiThread {
                statusNotificationManager?.showSignInErrorAlert(activity, alert.title ?: "", alert.message ?: "", true)
            }
        }
        checked.countDown()
    }
    checked.await(30, TimeUnit.SECONDS)
    return result
}
