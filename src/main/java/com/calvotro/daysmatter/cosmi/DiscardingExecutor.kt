/*
 * Implements Executor by dropping every submitted command without ever running it.
 */
package com.calvotro.daysmatter.cosmi

import java.util.concurrent.Executor

class DiscardingExecutor : Executor {
    override fun execute(command: Runnable) {}
}
