/*
 * Runs one of two jobs chosen by kind, casting the untyped constructor arguments to suit that job.
 * Kind 0 treats them as an activity, a controller and an optional notification manager, and calls
 * verifyAuth with blockDismiss false. Any other kind runs the given Runnable and then finishes the
 * broadcast's PendingResult, even when the runnable throws.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.BroadcastReceiver
import com.calvotro.clover_cloud.cloudpage.CSAndroidCldpPlatform
import com.calvotro.clover_cloud.cloudpage.CSStatusNotificationManager

class VerifyAuthOrFinishTask(
    private val first: Any,
    private val second: Any,
    private val third: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Arguments of the wrong type for the kind throw ClassCastException here.
                val activity = first as Activity
                val cloudNetController = second as CloudNetController
                CSAndroidCldpPlatform.verifyAuth(
                    activity,
                    cloudNetController,
                    third as CSStatusNotificationManager?,
                    blockDismiss = false
                )
                return
            }

            else -> {
                val task = second as Runnable
                val pendingResult = third as BroadcastReceiver.PendingResult
                try {
                    // The finally block finishes the pending result whether or not the task
                    // completes normally.
                    task.run()
                } finally {
                    // A broadcast that was already finished is ignored.
                    try {
                        pendingResult.finish()
                    } catch (throwable: IllegalStateException) {
                        if ("Broadcast already finished" != throwable.message) {
                            throw throwable
                        }
                    }
                }
                return
            }
        }
    }
}
