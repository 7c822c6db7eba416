package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment
import kotlin.coroutines.Continuation

/**
 * Suspending entry point that runs the fragment's validateAndFinish.
 */
suspend fun EditCategoryFragment.validateAndFinishSave() {
    validateAndFinish()
}

/** Java callers' form of [validateAndFinishSave]; the continuation argument is unused. */
class EditCategorySaveContinuation(private val fragment: EditCategoryFragment, completion: Continuation<*>?) : SuspendBlock() {
    override suspend fun run(): Any? = fragment.validateAndFinishSave()
}
