/*
 * Names main dispatchers in toString. The holder's dispatcher prints Dispatchers.Main and its
 * immediate variant prints Dispatchers.Main.immediate. Anything else prints its class name plus a
 * hex address, and an UnsupportedOperationException from immediate counts as no match.
 */
package com.calvotro.daysmatter.cosmi

abstract class MainDispatcher : PickerOwner() {

    public abstract val immediate: MainDispatcher


    override fun toString(): String {
        val main = MainDispatcherHolder.dispatcher
        val name = if (this === main) {
            "Dispatchers.Main"
        } else {
            val immediateDispatcher = try {
                main.immediate
            } catch (e: UnsupportedOperationException) {
                null
            }
            if (this === immediateDispatcher) "Dispatchers.Main.immediate" else null
        }
        return name ?: (javaClass.simpleName + "@" + ObjectIds.hexAddress(this))
    }
}
