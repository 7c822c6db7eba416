/*
 * Turns fingerprint error codes into localized messages, returns a flag value chosen by variant,
 * and binary searches a segment directory for a position. The pieces share no state:
 * getErrorString and segmentIndex are static and read only their arguments, while getValue reads
 * one flag holder on each call.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.util.Log
import androidx.biometric.R

class BiometricErrorHelper(
    // Selects which flag value getValue() returns.
    @JvmField val variant: Int
) : FlagValueSupplier {

    override fun getValue(): Any {
        // Variant 3 reads the service flag, 4 reads the limit flag's numeric value cut to Int, and
        // any other variant reads the client flag.
        return when (variant) {
            3 -> ServiceFlagHolder.supplier.get().flagValue()
            4 -> LimitFlagHolder.supplier.get().numericValue().toInt()
            else -> ClientFlagHolder.supplier.get().flagValue()
        }
    }

    companion object {
        @JvmField
        val NULL = MarkerSymbol(1, "NULL")

        @JvmField
        val DONE = MarkerSymbol(1, "DONE")

        @JvmStatic
        fun getErrorString(context: Context?, errCode: Int): String {
            // A null context yields an empty string and nothing is logged.
            if (context == null)
                return ""
            val result: String
            when (errCode) {
                BioMetricErrorCode.FINGERPRINT_ERROR_HW_UNAVAILABLE -> result =
                    context.getString(R.string.fingerprint_error_hw_not_available)
                BioMetricErrorCode.FINGERPRINT_ERROR_USER_CANCEL -> result =
                    context.getString(R.string.fingerprint_error_user_canceled)
                // Codes 7 and 9 both show the same lockout message.
                BioMetricErrorCode.FINGERPRINT_ERROR_LOCKOUT -> {
                    result = context.getString(R.string.fingerprint_error_lockout)
                }
                BioMetricErrorCode.FINGERPRINT_ERROR_LOCKOUT_PERMANENT -> {
                    result = context.getString(R.string.fingerprint_error_lockout)
                }
                BioMetricErrorCode.FINGERPRINT_ERROR_NO_SPACE -> result =
                    context.getString(R.string.fingerprint_error_no_fingerprints)
                BioMetricErrorCode.FINGERPRINT_ERROR_NO_HARDWARE -> result =
                    context.getString(R.string.fingerprint_error_hw_not_present)
                else -> {
                    // Any code not listed in BioMetricErrorCode is logged and answered with the
                    // default message.
                    Log.e("BiometricUtils", "Unknown error code: $errCode")
                    result = context.getString(R.string.default_error_msg)
                }
            }
            return result
        }

        // Binary search of the directory for the segment that holds the given position.
        @JvmStatic
        fun segmentIndex(data: SegmentedData, pos: Int): Int {
            // Entries are compared with pos + 1, and only the first segments.size entries of the
            // directory are searched.
            val key = pos + 1
            val size = data.segments.size
            val directory = data.directory
            var low = 0
            var high = size - 1
            while (low <= high) {
                val mid = (low + high) ushr 1
                val midValue = directory[mid]
                if (midValue < key) {
                    low = mid + 1
                } else if (midValue > key) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            // Without an exact match low is at least 0, so index is negative and inv() turns it
            // back into low, the first entry above key; for example directory [3, 7, 10] with pos
            // 5 searches for 6, ends with low 1 and returns 1.
            val index = -low - 1
            return if (index < 0) index.inv() else index
        }
    }

    private object BioMetricErrorCode {
        const val FINGERPRINT_ERROR_HW_UNAVAILABLE = 1
        const val FINGERPRINT_ERROR_USER_CANCEL = 10
        const val FINGERPRINT_ERROR_LOCKOUT = 7
        const val FINGERPRINT_ERROR_LOCKOUT_PERMANENT = 9
        const val FINGERPRINT_ERROR_NO_SPACE = 11
        const val FINGERPRINT_ERROR_NO_HARDWARE = 12

    }
}
