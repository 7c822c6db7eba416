/*
 * Stores a lock pattern as a comma-joined string of cell digits in a private SharedPreferences
 * file, through the ChunkCoder hooks. writeChunk saves a pattern, isPasswordSet reports whether a
 * non-empty one is stored, and tryWriteChunk checks an entered pattern against it.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context

class LocusPasswordStore(val context: Context) : ChunkCoder() {
    val passwordKey = "password"

    override fun isPasswordSet(): Boolean {
        // A missing key reads as "" through readStoredPassword, so a missing key and an empty
        // value both count as unset.
        val storedPassword = readStoredPassword(this, context)
        return !(storedPassword == null || storedPassword.length == 0)
    }

    override fun writeChunk(patternDigits: List<Int>) {
        val joinedPattern = joinPasswordDigits(patternDigits)
        val prefs = context.getSharedPreferences("com.calvotro.clover_app.views.CSLocusPassWordView",Context.MODE_PRIVATE)
        val editor = prefs.edit()
        editor.putString(passwordKey, joinedPattern)
        // commit() blocks until the write finishes and returns whether it succeeded, and that
        // result is not checked here.
        editor.commit()
    }

    override fun tryWriteChunk(patternDigits: List<Int>): Boolean {
        // With nothing stored, any pattern is accepted.
        if (!isPasswordSet()) return true
        val joinedPattern = joinPasswordDigits(patternDigits)
        return readStoredPassword(this, context) == joinedPattern
    }

    companion object {
        /**
         * [1, 2, 3] builds ",1,2,3", and deleting the leading comma gives "1,2,3"; an empty list
         * returns null.
         */
        fun joinPasswordDigits(digits: List<Int>): String? {
            if (digits.isNotEmpty()) {
                val stringBuffer = StringBuffer()
                for (digit in digits) {
                    stringBuffer.append(",").append(digit)
                }
                return stringBuffer.deleteCharAt(0).toString()
            }
            return null
        }

        fun readStoredPassword(self: LocusPasswordStore, context: Context): String? {
            val prefs = context.getSharedPreferences("com.calvotro.clover_app.views.CSLocusPassWordView",Context.MODE_PRIVATE)
            return prefs.getString(self.passwordKey, "")
        }
    }
}
