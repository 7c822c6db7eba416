/*
 * Exercises the backup helper taken from the app's component graph in three tests. The first
 * exports an event to a file, clears local data, and imports the file to find the event again. The
 * second restores the weekly backup through the backup page's list and dialogs, and checks that
 * each event returns to the category it was created in. The third refuses a file that is not a
 * backup and keeps local data. offMain runs database work on the IO dispatcher while the test
 * thread keeps draining the main looper, so work that hops to Main can finish. Media keeps
 * inserted names in memory and file contents in the cache folder.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore.MediaColumns
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel
import com.calvotro.daysmatter.cosmi.ui.activity.EntryListActivity
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Backup export (H1), restore from the file (H2) and clearing local data (H6), through the app's V3BackupHelper;
 * the weekly backup (H4) restored from the backup page's list puts the events back in their own category.
 */
@RunWith(RobolectricTestRunner::class)
class BackupRestoreTest {
    /** The media store: keeps the files the app inserts in the cache folder and lists them. */
    class Media : ContentProvider() {
        /**
         * Display names in insertion order; the id returned for the n-th insert is n, so an id is
         * its list index plus one.
         */
        private val names = ArrayList<String>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            names += values!!.getAsString(MediaColumns.DISPLAY_NAME)
            // For example, the first insert returns uri/1 and the second returns uri/2.
            return ContentUris.withAppendedId(uri, names.size.toLong())
        }
        /**
         * Lists every inserted name with ids 1 to n, matching the ids that insert returned,
         * whatever the selection, arguments or sort order.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf(MediaColumns._ID, MediaColumns.DISPLAY_NAME)).apply { names.forEachIndexed { i, name -> addRow(arrayOf(i + 1, name)) } }
        /**
         * The content of item n lives in the file media followed by n in the cache folder, so data
         * written through a URI can be read back through the same URI.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(File(context!!.cacheDir, "media" + uri.lastPathSegment), ParcelFileDescriptor.parseMode(mode))
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The helper comes from the app's own component graph, so the tests use the one wired for the
     * screens rather than one they build.
     */
    private val helper = ((app as AppBaseApplication).componentManager.get3() as AppServiceModule).backupHelperProvider.get()

    /** Runs [block] off the main thread, as the screens launch it, while the main looper serves its Main hops. */
    private fun <T> offMain(block: suspend () -> T): T {
        // Polls every 5 ms and drains the main looper between polls, so a block that switches to
        // Main and waits does not stall.
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        while (!job.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5) }
        // getCompleted rethrows the block's exception, so a failing block fails the test.
        return job.getCompleted()
    }

    private fun saveEvent(name: String): String = offMain {
        // Due three days from now, with 86 400 000 ms per day.
        val due = System.currentTimeMillis() + 3 * 86_400_000L
        val event = RealmDateContentModel("", null, 0, due, due, false, false, false, name, 0, 0)
        ModelPresenter.saveModel(event, null)
        event.eventId
    }

    /** What BackupClickListener launches once the user confirms the import of [file]. */
    private fun importFile(file: File) = offMain {
        // The !! fails the test if no source can be prepared. Even the unreadable file must
        // therefore be refused by the continuation, whose toast quotes the path passed here.
        val source = helper.prepareImportSource(app, file.name, FileInputStream(file))!!
        helper.importV3BackupContinuation(app, file.path, source)
    }

    @Test
    fun exportedBackupBringsClearedEventsBack() {
        val id = saveEvent("Anniversary")
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The file name comes from the helper, as an export would name it.
        val file = File(app.cacheDir, helper.generateBackupFileName())
        FileOutputStream(file).use { out ->
            helper.copyStreamToFile(activity, offMain { helper.openBackupStream() }!!, out, file.name, false)
        }

        clearData()
        // Once cleared, the saved id no longer resolves, so only the import can bring the event
        // back.
        assertNull(offMain { ModelPresenter.findModelById(id) })

        importFile(file)
        assertEquals("Anniversary", offMain { ModelPresenter.findModelById(id) }?.name)
    }

    /** Settings' Clear data (ClearDataClickListener's work). */
    private fun clearData() = offMain { ModelPresenter.cldbDataSource!!.cldbManager.clearCldb(false); helper.resetLocalData(app) }

    @Test
    fun weeklyBackupRestoredFromTheBackupPageKeepsEachEventsOwnCategory() {
        // MediaStore's authority is media, so the app's media inserts during this test reach this
        // provider.
        Robolectric.setupContentProvider(Media::class.java, "media")
        val main = Screens.start()
        shadowOf(main.get()).clickMenuItem(2131361852)
        // The editor's result Intent, read at the end, carries the new category's id.
        val editor = inCategoryEditor(shadowOf(main.get()).nextStartedActivity) { it.mTitle!!.setText("Exams"); it.mButtonSave!!.performClick() }
        pickInDrawer(main.get(), "Exams")
        for (title in listOf("Maths exam", "Physics exam")) addEvent(main.get(), title)
        main.pause() // leaving the main screen writes the weekly backup (H4)
        // The data is cleared only after a weekly backup time is recorded.
        Screens.settleUntil { AppSettings.autoBackupTime != 0L }
        clearData()

        // Page 1 of the settings screen is the backup page, whose first list row is the backup
        // restored below.
        SettingActivity.start(main.get(), 1)
        val page = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(main.get()).nextStartedActivity).setup().get()
        Screens.settle()
        (page.findViewById(com.calvotro.clover_app.R.id.list_backup) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 3, 0) // Use backup
        // Two confirmation dialogs follow; each is accepted with its positive button once the
        // looper has settled.
        repeat(2) { Screens.settle(); ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick() }
        // A toast marks the end of the restore.
        Screens.settleUntil { ShadowToast.getTextOfLatestToast() != null }
        Screens.settle() // the restore's reset of the local data ends

        // Opens a category's events screen and keeps the text before " exam" in each shown text;
        // for example, "Maths exam" gives "Maths".
        fun listed(category: String?): List<String> {
            val screen = Robolectric.buildActivity(EntryListActivity::class.java, Intent(app, EntryListActivity::class.java).putExtra("ARG_CATEGORY_Id", category)).setup().get()
            // Waits until either the list or the empty view is set, so an empty category also ends
            // the wait.
            waitOnMain { screen.listView != null || screen.mViewEmpty != null }
            return shownTexts(screen.listView).filter { " exam" in it }.map { it.substringBefore(" exam") }
        }
        // The names are sorted so that the list's order does not matter. Both events must be back
        // in the category the editor created.
        assertEquals(listOf("Maths", "Physics"), listed(shadowOf(editor).resultIntent.getStringExtra("ResultCategoryId")).sorted())
        // No restored event may show in built-in category 2.
        assertEquals(listOf<String>(), listed(DateEventHelper.findCategoryIdByBuildIn(2)))
    }

    @Test
    fun unreadableFileIsRefusedAndLocalDataKept() {
        val id = saveEvent("Keep me")
        // The text is not a backup but carries the backup extension, so only the content can
        // decide the refusal.
        val file = File(app.cacheDir, "broken.idmbaks").apply { writeText("not a backup") }

        importFile(file)
        // The failure toast quotes the path handed to the continuation.
        assertEquals(app.getString(R.string.v3_time_machine_back_fail, file.path), ShadowToast.getTextOfLatestToast())
        // The event saved before the attempt survives the refused import.
        assertNotNull(offMain { ModelPresenter.findModelById(id) })
    }
}
