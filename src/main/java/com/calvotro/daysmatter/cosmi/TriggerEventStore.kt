package com.calvotro.daysmatter.cosmi

/**
 * Trigger counts of the current process, for the presentation conditions: how often each trigger
 * has fired (CSPreferenceStore.recordTrigger), and how often it had fired when a presentation was
 * last shown for it.
 */
object TriggerEventStore {
    @Suppress("UNCHECKED_CAST")
    val currentSessionTriggerTimes: Map<String, Int>
        get() = CSPreferenceStore.triggerCounts as Map<String, Int>

    val lastShowTriggerTimes = HashMap<String, Int>()

    /** Records the current count of a trigger as the one at its last showing. */
    fun onShown(trigger: String) {
        lastShowTriggerTimes[trigger] = currentSessionTriggerTimes[trigger] ?: 0
    }
}
