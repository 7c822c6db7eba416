package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment

/**
 * Suspending entry point that runs the fragment's validateAndFinish.
 */
suspend fun EditCategoryFragment.validateAndFinishSave() {
    validateAndFinish()
}
