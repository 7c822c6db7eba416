package com.calvotro.daysmatter.cosmi

/**
 * LibraryLoader reads the library override while holding this class's lock.
 */
internal object LoaderLock
