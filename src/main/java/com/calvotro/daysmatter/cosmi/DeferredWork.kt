package com.calvotro.daysmatter.cosmi

/** Work handed to a PopupsFetchTask of type 1, run when the task runs. */
interface DeferredWork {
    fun perform()
}
