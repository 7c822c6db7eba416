/*
 * Copies every edit of a plain EditText into a CSConfirmEditText: after each change the confirm
 * view's text builder is emptied and refilled with the new text, and then its digit change
 * listener, if set, receives the EditText's current text with true.
 */
package com.calvotro.daysmatter.cosmi

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.calvotro.clover_cloud.ui.view.CSConfirmEditText

class ConfirmCodeDigitTextWatcher(val editText: EditText, val confirmEditText: CSConfirmEditText) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        val builder = confirmEditText.textBuilder
        // The builder is cleared first so that it holds an exact copy of the field and never
        // accumulates text across edits.
        builder.delete(0, builder.length)
        confirmEditText.textBuilder.append(editable.toString())
        confirmEditText.digitChangeListener?.invoke(
            editText.text.toString(), true
        )
    }
}
