/*
 * Reacts to the user-resign URL by logging it with the current activity. Only when an activity is
 * showing does it queue a kind-0 VerifyAuthOrFinishTask on the I/O executor. That task verifies
 * auth with this controller and notification manager.
 */
package com.calvotro.daysmatter.cosmi

import android.net.Uri
import com.calvotro.clover_cloud.cloudpage.CSStatusNotificationManager
import kotlin.jvm.internal.Lambda

class ResignUrlHandler(
    private val controller: CloudNetController,
    private val manager: CSStatusNotificationManager?,
) : Lambda<Unit>(1), Function1<Uri, Unit> {
    override fun invoke(uri: Uri) {
        JobLogger.log(controller.tag) {
            val currentActivity = PresentationManager.currentActivity
            "CL_PATH_USER_RESIGN Listener url:" + uri + " activity:" + currentActivity
        }
        val currentActivity = PresentationManager.currentActivity
        if (currentActivity != null) {
            JobExecutors.ioExecutor.execute(
                VerifyAuthOrFinishTask(
                    first = currentActivity,
                    second = controller,
                    third = manager,
                    kind = 0,
                )
            )
        }
    }
}
