package com.calvotro.cldb_android

/**
 * The signed-in user, as sync needs it.
 */
interface UserDataController {
    fun getUserId(): String?

    fun applyUserSlotId(userId: String, slotId: String?)
}
