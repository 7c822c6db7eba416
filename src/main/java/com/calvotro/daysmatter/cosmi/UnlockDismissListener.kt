package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.widget.PopupWindow

/**
 * When the upgrade popup opened from the style sheet closes: an unlocked user gets the choices
 * applied, anyone else gets the sheet back undimmed to choose again.
 */
class UnlockDismissListener(private val dialog: FontPickerDialog, private val context: Context) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        if (AppGlobals.isUnlocked(context)) {
            dialog.applyAndDismiss(true)
        } else {
            dialog.setDimmed(false)
        }
    }
}
