package com.calvotro.daysmatter.cosmi

import android.view.View

/**
 * Click handler that unchecks the first option and checks the second one.
 */
fun OptionsScrollBinding.setCheckedPrepareJob(): (View) -> Unit = {
    firstCheckBox.isChecked = false
    secondCheckBox.isChecked = true
}

/**
 * Maps a range of this text to the matching substring.
 */
fun CharSequence.rangeToSubstring(): (IntRange) -> String = {
    substring(it)
}
