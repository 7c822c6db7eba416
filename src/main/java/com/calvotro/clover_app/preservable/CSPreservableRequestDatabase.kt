/*
 * Abstract RoomDatabase subclass with no members of its own, so all of its behavior comes from
 * Room's base class.
 */
package com.calvotro.clover_app.preservable

import androidx.room.RoomDatabase

abstract class CSPreservableRequestDatabase : RoomDatabase()
