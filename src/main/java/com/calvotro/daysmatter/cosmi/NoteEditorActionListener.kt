package com.calvotro.daysmatter.cosmi

import android.view.KeyEvent
import android.widget.TextView
import com.calvotro.clover_common.ViewHelper

/** The note's done action closes the keyboard; the keyboard callback then re-renders with the note. */
class NoteEditorActionListener(private val fragment: ShareCardFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val activity = fragment.activity ?: return false
        ViewHelper.hideKeyboard(activity)
        return true
    }
}
