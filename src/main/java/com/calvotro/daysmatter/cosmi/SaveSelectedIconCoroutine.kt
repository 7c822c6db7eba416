package com.calvotro.daysmatter.cosmi

import com.calvotro.daysmatter.cosmi.ui.activity.EditIconActivity
import kotlin.coroutines.Continuation

/**
 * The icon screen's save as a block for CoroutineHelper.launch (FragmentActionFunction kind 2).
 */
class SaveSelectedIconCoroutine(
    private val activity: EditIconActivity,
    completion: Continuation<*>?,
) : SuspendBlock() {
    override suspend fun run(): Any? {
        activity.saveSelectedIcon()
        return Unit
    }
}
