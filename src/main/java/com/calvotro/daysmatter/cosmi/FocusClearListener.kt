/*
 * When the keyboard hides while the owner's note field has focus, resets the owner and then clears
 * that focus.
 */
package com.calvotro.daysmatter.cosmi

public class FocusClearListener(private val owner: ShareCardFragment) : KeyboardVisibilityHelper.KeyboardCallback {
    override fun onKeyboardHeightChanged(height: Int) {
    }
    public override fun onKeyboardHidden() {
        val view = owner.noteEdit
        if (view != null && view.hasFocus()) {
            owner.reset()
            view.clearFocus()
        }
    }
}
