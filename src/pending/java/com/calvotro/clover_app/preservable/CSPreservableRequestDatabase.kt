package com.calvotro.clover_app.preservable

import com.calvotro.daysmatter.cosmi.m6

/**
 * Abstract with no members of its own; only a concrete subclass can be instantiated.
 */
abstract class CSPreservableRequestDatabase : m6()
