/*
 * Debug logging helpers: one walks the stack into a caller chain, the other logs long messages
 * through JobLogger in pieces.
 */
package com.calvotro.daysmatter.cosmi

object LogUtils {
    @JvmStatic
    fun logCaller(`object`: Any) {
        // Walks frames from index 4 and skips methods containing $default. It joins at most four
        // frames with " <- " and leaves out the class name when it matches the argument's class.
        val sb = StringBuilder()
        val length = Thread.currentThread().stackTrace.size
        var j = 0
        for (i in 0 until length) {
            val stack = Thread.currentThread().stackTrace[i]
            if (i >= 4) {
                if (!(stack.methodName.contains("\$default"))) {
                    if (j > 0) sb.append(" <- ")
                    if (`object`::class.java.name != stack.getClassName()) {
                        sb.append(stack.getClassName())
                            .append(".")
                    }
                    sb.append(stack.methodName.replace("\$app_debug", ""))
                    if (++j >= 4) {
                        break
                    }
                }
            }
        }
        sb.toString()
    }

    @JvmStatic
    fun logChunked(tag: String?, msg: String) {
        // Full 3000-character slices are logged under the tag plus an index, and the remainder
        // under the bare tag: 7000 characters give tag0 and tag1, then tag for 6000..7000. At most
        // 100 indexed slices are logged.
        val length = msg.length
        var previousPointer = 0
        var currentPointer = 3000
        var i = 0
        while (i < 100) {
            if (length > currentPointer) {
                JobLogger.log(tag + i) { msg.substring(previousPointer, currentPointer) }

                previousPointer = currentPointer
                currentPointer += 3000
            } else {
                JobLogger.log("$tag") { msg.substring(previousPointer, length) }
                break
            }
            i++
        }
    }
}
