/*
 * Builds a click handler that checks the first box and unchecks the second.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View

fun OptionsScrollBinding.selectRadioListener(): (View) -> Unit {
    return {
        firstCheckBox.isChecked = true
        secondCheckBox.isChecked = false
    }
}
