package com.calvotro.clover_cloud.sync_attachment.roomDb

import androidx.room.RoomDatabase

/**
 * The attachment-sync Room database (tables CSSyncAttachment and CSSyncAttachmentUser); its
 * implementation is CSSyncAttachmentDatabase_Impl.
 */
abstract class CSSyncAttachmentDatabase : RoomDatabase()
