package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.widget.TextView
import com.calvotro.cldb_android.CldbController
import com.calvotro.daysmatter.cosmi.models.RealmDateCateModel
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import io.realm.Realm
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Migration of the Realm data to the V3 (cldb) model with its safety backup, and the recovery dialog after an interrupted one (A6). */
@RunWith(RobolectricTestRunner::class)
class V3MigrationTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = PreferenceManager.getDefaultSharedPreferences(app)

    /** Runs [block] off the main thread, as MainActivity launches it in GlobalScope, while the main looper (and its clock) moves on. */
    private fun <T> offMain(block: suspend CoroutineScope.() -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); Thread.sleep(5) }
        return job.getCompleted()
    }

    private fun launchMain(): Activity {
        val main = Screens.launch() // a new process reads the stored preferences
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        return main
    }

    @Test
    fun updateFromV2MigratesTheCategorysEventsAtLaunchAfterASafetyBackup() {
        // An update of an installed V2 app (not a first install), whose category holds two events.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).lastUpdateTime = 86_400_000L
        SystemCompat.packageInfo = null // a new process reads the package again
        val due = System.currentTimeMillis() + 86_400_000L
        val examsId = Realm.getDefaultInstance().use {
            val exams = RealmDateCateModel("Exams", 5)
            RealmDateCateModel.saveSync(app, it, exams)
            for (id in listOf("v2-exam", "v2-oral")) {
                RealmDateContentModel.saveSync(app, it, RealmDateContentModel(id, exams.categoryId, 0, due, due, false, false, false, id, 0, 0), false)
            }
            exams.categoryId
        }
        launchMain()
        for (i in 0 until 300) {
            if (prefs.getBoolean("PREFERENCE_IS_V3_MIGRATED", false)) break
            Thread.sleep(10); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }

        assertTrue(prefs.getBoolean("PREFERENCE_IS_V3_MIGRATED", false))
        assertTrue(File(app.filesDir, "v3_migration_recovery").listFiles()!!.any { it.name.endsWith(".idmbaks") })
        val cldb = offMain { CldbController.allRawEntities() }
        assertTrue(cldb.contains("v2-exam") && cldb.contains("v2-oral"))
        // cldb holds each event's link (relation 11004) to its own category.
        assertTrue(cldb, listOf("v2-exam", "v2-oral").all { cldb.contains("\"11004\",\"2\":\"$examsId\",\"3\":\"$it\"") })

        // On the next start the category's screen still lists its events.
        launchMain()
        val intent = Intent(app, EntryListActivity::class.java).putExtra("ARG_CATEGORY_Id", examsId).putExtra("ARG_CATEGORY_NAME", "Exams")
        val screen = Robolectric.buildActivity(EntryListActivity::class.java, intent).setup().get()
        waitOnMain { screen.listView != null }
        val shown = shownTexts(screen.listView)
        assertTrue(shown.toString(), shown.any { it.startsWith("v2-exam") } && shown.any { it.startsWith("v2-oral") })
    }

    @Test
    fun interruptedMigrationWhoseRestoreWasTriedShowsTheRecoveryDialogOnce() {
        prefs.edit().putBoolean("PREFERENCE_IS_V3_MIGRATING", true).putInt("PREFERENCE_V3_MIGRATING_EVENT_COUNT", 5)
            .putBoolean("PREFERENCE_HAS_TRIED_V3_MIGRATION_AUTO_RESTORE", true).commit()
        // An earlier start of this install already asked about the paired watch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("PREFERENCE_REQUESTED_HM_PERMISSION", true).commit()
        launchMain()
        for (i in 0 until 100) {
            if (prefs.getBoolean("PREFERENCE_HAS_SHOWN_V3_MIGRATION_RECOVER_DIALOG", false)) break
            Thread.sleep(20); ShadowLooper.idleMainLooper()
        }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()
        assertTrue(message, message.contains(app.getString(R.string.v3_migration_failed_message_event_count, 5, 3)))
        assertEquals("auto_restore_failed", AppSettings.getV3MigrationPhase(app))
    }
}
