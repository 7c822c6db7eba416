package com.calvotro.daysmatter.cosmi

/**
 * The DAO of the preserved-request table (CSPreservableRequest) of CSPreservableRequestDatabase. The generated database names it only in its type-converter map; no query of it
 * is called yet, so it declares none.
 */
interface CSPreservableRequestDao
