package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.os.Looper
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Backup export (H1), restore from the file (H2) and clearing local data (H6), through the app's V3BackupHelper. */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    private val app = RuntimeEnvironment.getApplication()
    private val helper = ((app as AppBaseApplication).componentManager.get3() as AppServiceModule).backupHelperProvider.get()

    /** Runs [block] off the main thread, as the screens launch it, while the main looper serves its Main hops. */
    private fun <T> offMain(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        return job.getCompleted()
    }

    private fun saveEvent(name: String): String = offMain {
        val due = System.currentTimeMillis() + 3 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, name, 0, 0)
        ModelPresenter.saveModel(event, null)
        event.eventId
    }

    /** What BackupClickListener launches once the user confirms the import of [file]. */
    private fun importFile(file: File) = offMain {
        val source = helper.prepareImportSource(app, file.name, FileInputStream(file))!!
        helper.importV3BackupContinuation(app, file.path, source)
    }

    @Test
    fun exportedBackupBringsClearedEventsBack() {
        val id = saveEvent("Anniversary")
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val file = File(app.cacheDir, helper.generateBackupFileName())
        FileOutputStream(file).use { out ->
            helper.copyStreamToFile(activity, offMain { helper.openBackupStream() }!!, out, file.name, false)
        }

        offMain {
            ModelPresenter.cldbDataSource!!.cldbManager.clearCldb(false)
            helper.resetLocalData(app)
        }
        assertNull(offMain { ModelPresenter.findModelById(id) })

        importFile(file)
        assertEquals("Anniversary", offMain { ModelPresenter.findModelById(id) }?.name)
    }

    @Test
    fun unreadableFileIsRefusedAndLocalDataKept() {
        val id = saveEvent("Keep me")
        val file = File(app.cacheDir, "broken.idmbaks").apply { writeText("not a backup") }

        importFile(file)
        assertEquals(app.getString(R.string.v3_time_machine_back_fail, file.path), ShadowToast.getTextOfLatestToast())
        assertNotNull(offMain { ModelPresenter.findModelById(id) })
    }
}
