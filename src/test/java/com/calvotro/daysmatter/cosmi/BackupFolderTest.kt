/*
 * Checks that a folder picked on the backup page is stored in the app's preferences, and that
 * reopening the page lists the backups found in it. The nested Folder provider serves the picked
 * folder under the authority folders. A children query lists two document ids, and any other query
 * returns the name after the slash of the document id. The test clicks the backup button and
 * answers the folder-picker request with a tree URI for b. It then reads the kept set, builds a
 * new backup page and filters that page's list items to those from this provider.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.DocumentsContract
import com.calvotro.clover_app.models.CSBackupListItem
import com.calvotro.daysmatter.cosmi.ui.activity.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** A custom backup folder (H5): the folder picked on the backup page is kept, and the page lists the backups in it. */
@RunWith(RobolectricTestRunner::class)
class BackupFolderTest {
    /** The documents app serving the picked folder "b": one backup and one other file. */
    class Folder : ContentProvider() {
        override fun onCreate() = true
        /**
         * Any URI whose path ends in /children gets the folder listing. Every other URI is treated
         * as one document and answers with its name; for example, document id b/notes.txt gives
         * notes.txt.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            if (uri.path!!.endsWith("/children")) {
                MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID)).apply { addRow(arrayOf("b/2026_01_02.idmbaks")); addRow(arrayOf("b/notes.txt")) }
            } else {
                MatrixCursor(arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME)).apply { addRow(arrayOf(DocumentsContract.getDocumentId(uri).substringAfter("/"))) }
            }
        /**
         * Writes are not served: insert returns null, and delete and update report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The backup page as SettingActivity.start(context, 1) opens it. */
    private fun backupPage(): SettingActivity {
        // A plain Activity only hosts the start call, so the Intent that it records can be
        // replayed into a real SettingActivity.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        SettingActivity.start(host, 1)
        return Robolectric.buildActivity(SettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    @Test
    fun pickedFolderIsKeptAndItsBackupsListed() {
        // Registers Folder for the authority folders, so tree and document URIs built on that
        // authority resolve to it.
        Robolectric.setupContentProvider(Folder::class.java, "folders")
        val tree = DocumentsContract.buildTreeDocumentUri("folders", "b")
        val page = backupPage()
        // The backup page's button asks for storage access: from API 29 on, the folder picker.
        page.findViewById(com.calvotro.clover_app.R.id.button_backup).performClick()
        ShadowLooper.idleMainLooper()
        val picker = shadowOf(page).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // Answers the picker as a user choosing folder b, with the tree URI as the result's data.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        val kept = app.getSharedPreferences("PREFERENCE_NAME_HONORED", Context.MODE_PRIVATE).getStringSet("CS_PREFERENCE_CUSTOM_BACKUP_DIR", null)
        // Exactly one entry, the tree URI as a string, is kept in the named preference file.
        assertEquals(setOf(tree.toString()), kept)

        // A second page is built, so the list must come from the stored folder rather than from
        // the first page's state.
        val list = backupPage().supportFragmentManager.fragments.filterIsInstance<CSBackupFragment>().single().mRVAdapter.items
        // Only items whose URI is on the folders authority are compared. The assertion expects
        // notes.txt to be left out and the backup file to be listed by its name.
        assertEquals(listOf("2026_01_02.idmbaks"), list.filterIsInstance<CSBackupListItem>().filter { it.uri.startsWith("content://folders/") }.map { it.title })
    }
}
