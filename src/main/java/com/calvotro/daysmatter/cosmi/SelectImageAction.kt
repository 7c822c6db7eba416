package com.calvotro.daysmatter.cosmi

import android.content.Intent
import android.view.View

/**
 * The style sheet's "choose a picture": applies the sheet's choices, closes it and opens the
 * image picker; the detail screen takes the picture under request 11 and opens the background
 * editor.
 */
class SelectImageAction(private val kind: Int, private val dialog: FontPickerDialog) : (View) -> Unit {
    override fun invoke(view: View) {
        val activity = dialog.activity ?: return
        dialog.applyAndDismiss(true)
        val pick = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        activity.startActivityForResult(pick, 11)
    }
}
