package com.calvotro.daysmatter.cosmi

import android.view.View
import androidx.appcompat.app.AlertDialog

/**
 * The style sheet's "remove the picture": asks first; on yes the sheet applies its choices and
 * the event's background image is deleted (NegativeButtonListener, kind 1).
 */
class DeleteImageAction(private val kind: Int, private val dialog: FontPickerDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = dialog.context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.b_delete_image)
            .setPositiveButton(R.string.b_delete, NegativeButtonListener(dialog, 1))
            .setNegativeButton(R.string.b_cancel, DismissNoOpListener())
            .show()
    }
}
