/*
 * Walks the first-sync popup through the local-data choice. The steps are: confirm the intro, pick
 * the third sync type, confirm, accept the warning alert, then type the risk text into a second
 * alert. The callback stores its value in chosen, and the window counts as closed once the
 * controller drops its popup reference.
 */
package com.calvotro.daysmatter.cosmi

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.ui.view.CSSyncTypeSelectItemView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The first-sync window of cloud sync (I8): "use local data", confirmed twice, reports type 2 and closes the window. */
@RunWith(RobolectricTestRunner::class)
class SyncWindowTest {
    @Test
    fun localFirstChoiceReportsTwoAndCloses() {
        val main = Screens.launch()
        val controller = SyncWindowController()
        var chosen = -1
        // runBlocking waits only for the window to open; the choice arrives later through the
        // callback.
        runBlocking { showSyncInitWindow(controller, main, false) { chosen = it } }
        val window = controller.popupRef!!.get()!!.contentView
        window.findViewById<TextView>(R.id.text_confirm).performClick()
        ShadowLooper.idleMainLooper()
        window.findViewById<CSSyncTypeSelectItemView>(R.id.sync_type_item_3).binding.root.performClick()
        window.findViewById<TextView>(R.id.text_confirm).performClick()
        ShadowLooper.idleMainLooper()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val risk = latestAlert()
        // The risk text is typed into the alert's field before its positive button is pressed.
        risk.findViewById<EditText>(R.id.edit_content).setText(main.getString(R.string.confirm_sync_risk_content))
        risk.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settleUntil { controller.popupRef == null }

        assertEquals(2, chosen)
        assertNull(controller.popupRef)
    }

    /**
     * Takes the most recently shown AlertDialog and skips other dialog kinds.
     */
    private fun latestAlert() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().last()
}
