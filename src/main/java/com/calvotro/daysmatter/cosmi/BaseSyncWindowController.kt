/*
 * Holds the shared state of a sync popup: the current mode, the chosen sync type, a weak reference
 * to the open window and the transition set used when its content changes. close dismisses the
 * window on the main thread and clears the reference so a new one can open. showConfirmDialog asks
 * before a risky sync type and hands the type to the confirm listener.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.app.AlertDialog
import com.calvotro.clover_cloud.R
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class BaseSyncWindowController {
    var syncMode: Int = 0
    var selectedType: Int = 0
    /**
     * A non-null get() means a window is still open, which showSyncInitWindow uses to refuse a
     * second one.
     */
    var popupRef: WeakReference<AnimatedPopupWindow?>? = null
    val itemList by lazy {
        TransitionSet().apply {
            setOrdering(0)
            addTransition(ChangeBounds())
            addTransition(Fade(1))
            addTransition(Fade(2))
            addTransition(Slide())
        }
    }

    suspend fun close() {
        withContext(Dispatchers.Main) {
            popupRef?.get()?.let { popup ->
                popup.dismiss()
                popupRef = null
            }
        }
    }

    fun showConfirmDialog(
        activity: Activity, type: Int, onConfirm: () -> Unit
    ) {
        val builder = AlertDialog.Builder(activity)
        activity.getString(
            if (type == 1) R.string.confirm_sync_alert_cloud_first
            else R.string.confirm_sync_alert_local_first
        ).let { message ->
            builder.setMessage(message).setPositiveButton(
                R.string.confirm, SyncRiskConfirmListener(this, activity, type, onConfirm)
            ).setNegativeButton(R.string.cancel, DismissDialogListener3(0))
            builder.show()
        }
    }
}
