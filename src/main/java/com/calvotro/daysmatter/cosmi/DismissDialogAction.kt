/*
 * Function object that dismisses the given popup window when it is invoked.
 */
package com.calvotro.daysmatter.cosmi

import android.widget.PopupWindow

internal class DismissDialogAction(private val dialog: PopupWindow): () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
