/*
 * Pauses the main screen and checks that exactly one backup is inserted through the content
 * resolver. It also checks that the auto-backup time in the default preferences becomes non-zero.
 * A second resume and pause must not insert another backup. backupsWritten reads the shadow
 * resolver's recorded inserts and keeps the display names that carry the auto-backup prefix. idle
 * drains the main looper until a condition holds or its rounds run out.
 */
package com.calvotro.daysmatter.cosmi

import android.os.Looper
import android.preference.PreferenceManager
import android.provider.MediaStore
import com.calvotro.daysmatter.cosmi.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The weekly automatic backup (H4) written when the user leaves the main screen, and not again within the week. */
@RunWith(RobolectricTestRunner::class)
class AutoBackupTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun backupsWritten() = shadowOf(app.contentResolver).insertStatements
        .map { it.contentValues.getAsString(MediaStore.Files.FileColumns.DISPLAY_NAME) }
        .filter { it != null && it.startsWith("auto_daysmatter_backup_") }

    /**
     * Runs up to 200 rounds of draining the main looper and sleeping 20 ms, about four seconds in
     * all, so work on other threads can post back. It returns early once until is true.
     */
    private fun idle(main: MainActivity, until: () -> Boolean) {
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun leavingTheMainScreenBacksUpOnceAWeek() {
        val controller = Screens.start()
        val main = controller.get()

        controller.pause()
        idle(main) { backupsWritten().isNotEmpty() }
        val name = backupsWritten().single()
        // The single backup name must end in the app's backup extension.
        assertTrue(name, name.endsWith(".idmbaks"))
        assertNotEquals(0L, PreferenceManager.getDefaultSharedPreferences(app).getLong("PREFERENCE_AUTO_BACKUP", 0L))

        controller.resume().pause()
        // The condition never holds, so the full wait runs and gives a second backup time to
        // appear before the count is checked.
        idle(main) { false }
        assertEquals(1, backupsWritten().size)
    }
}
