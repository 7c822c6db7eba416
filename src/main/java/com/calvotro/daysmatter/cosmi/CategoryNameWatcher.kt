/*
 * Copies every edit of the watched text into the fragment's category name as it happens.
 */
package com.calvotro.daysmatter.cosmi

import android.text.Editable
import android.text.TextWatcher
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment

class CategoryNameWatcher(private val fragment: EditCategoryFragment) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        // Throws if the fragment has no category.
        fragment.category!!.catName = s.toString()
    }
}
