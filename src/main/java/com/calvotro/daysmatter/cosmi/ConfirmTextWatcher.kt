/*
 * Enables the dialog's positive button only while the typed text exactly equals dialogStrings,
 * rechecking after every edit. The dialog must already be shown, because AlertDialog.getButton
 * returns null before that.
 */
package com.calvotro.daysmatter.cosmi

import android.app.AlertDialog
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher

/**
 * Text watcher for enabling positive button once matched text has been typed.
 */
class ConfirmTextWatcher(private val dialog: AlertDialog,
                         private val dialogStrings: String): TextWatcher {

    override fun afterTextChanged(editable: Editable?) {
        // The comparison is case-sensitive, and a null editable becomes the text "null".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = editable.toString() == dialogStrings
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
