package com.calvotro.daysmatter.cosmi

import android.preference.PreferenceManager
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A backup file opened from another app (H3): the main screen offers its import, and the two confirmations bring the events back. */
@RunWith(RobolectricTestRunner::class)
class SharedBackupTest {
    private val app = RuntimeEnvironment.getApplication()
    private val helper = ((app as AppBaseApplication).componentManager.get3() as AppServiceModule).backupHelperProvider.get()

    private fun <T> offMain(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return job.getCompleted()
    }

    /** Waits for the next dialog the screen shows and presses its positive button. */
    private fun confirm(previous: android.app.Dialog?): android.app.Dialog {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog !== previous && dialog.isShowing) {
                (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
                return dialog
            }
            Thread.sleep(20)
        }
        throw AssertionError("no dialog shown")
    }

    @Test
    fun sharedBackupFileIsImportedAfterConfirming() {
        val id = offMain {
            val due = System.currentTimeMillis() + 3 * 86_400_000L
            RealmDateContentModel("", null, 0, due, due, false, false, false, "Wedding", 0, 0).also { ModelPresenter.saveModel(it, null) }.eventId
        }
        val file = File(app.cacheDir, helper.generateBackupFileName())
        FileOutputStream(file).use { helper.copyStreamToFile(Robolectric.buildActivity(Activity::class.java).get(), offMain { helper.openBackupStream() }!!, it, file.name, false) }
        offMain { ModelPresenter.cldbDataSource!!.cldbManager.clearCldb(false); helper.resetLocalData(app) }
        assertNull(offMain { ModelPresenter.findModelById(id) })

        // An earlier start of this install already asked about the paired watch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREFERENCE_REQUESTED_HM_PERMISSION", true).commit()
        AppSettings.requestedHmPermission = true // the settings this process loaded when it saved the event
        // What a file manager sends when the user opens the file with this app.
        val view = Intent(Intent.ACTION_VIEW, Uri.fromFile(file)).setClass(app, MainActivity::class.java)
        Robolectric.buildActivity(MainActivity::class.java, view).setup()
        confirm(confirm(null))
        for (i in 0 until 200) { if (offMain { ModelPresenter.findModelById(id) } != null) break; Thread.sleep(20) }
        assertEquals("Wedding", offMain { ModelPresenter.findModelById(id) }?.name)
    }
}
