/*
 * Treats Done, Next, Send or an Enter key-down in the category name field as the end of editing.
 * If the icon grid exists, it is expanded, and 300 ms later it is expanded and collapsed again.
 * Then the keyboard is hidden and the field loses focus.
 */
package com.calvotro.daysmatter.cosmi

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment

class CategoryEditorActionListener(private val fragment: EditCategoryFragment) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_NEXT ||
            actionId == EditorInfo.IME_ACTION_SEND ||
            event != null && KeyEvent.KEYCODE_ENTER == event.keyCode && event.action == KeyEvent.ACTION_DOWN
        ) {
            if (fragment.mGridIcon != null) {
                fragment.mGridIcon!!.expand()
                fragment.mGridIcon!!.postDelayed({
                    fragment.mGridIcon!!.expand()
                    fragment.mGridIcon!!.collapse()
                }, 300)
            }
            fragment.hideKeyboard()
            v.clearFocus()
            // Returning true consumes the action, while any other action falls through to default
            // handling.
            return true
        }
        return false
    }
}
