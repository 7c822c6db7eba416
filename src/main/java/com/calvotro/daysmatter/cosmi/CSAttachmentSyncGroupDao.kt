package com.calvotro.daysmatter.cosmi

/**
 * The DAO of the per-user attachment table (CSSyncAttachmentUser) of CSSyncAttachmentDatabase. The generated database names it only in its type-converter map; no query of it
 * is called yet, so it declares none.
 */
interface CSAttachmentSyncGroupDao
