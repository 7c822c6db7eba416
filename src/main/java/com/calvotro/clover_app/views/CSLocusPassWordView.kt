package com.calvotro.clover_app.views

import android.content.Context
import android.util.AttributeSet
import com.calvotro.daysmatter.cosmi.Coordinate

/**
 * The pattern lock view of the legacy lock screen: the same 3x3 pattern, handed over as its
 * comma-joined point indices, with the stored pattern kept under [getCurrentKey] in the preferences
 * named after this class.
 */
class CSLocusPassWordView(context: Context?, attrs: AttributeSet?) : CSLocusPassWordView2(context, attrs) {

    /** The points of the current pattern; a failed one is marked by setting their count to 2. */
    @JvmField
    val points: MutableList<Coordinate> = selectedPoints

    /** How long a failed pattern stays on screen before it is cleared. */
    @JvmField
    val clearDelay: Long = resetDelayMs

    interface OnCompleteListener {
        fun onComplete(value: String)
    }

    fun setOnCompleteListener(listener: OnCompleteListener) {
        setOnDrawCompleteListener { listener.onComplete(it.joinToString(",")) }
    }

    fun getSharedPreferenceName(): String = "com.calvotro.clover_app.views.CSLocusPassWordView"

    fun getCurrentKey(): String = "password"

    /** The stored pattern, or "" when none is set. */
    fun getPassword(): String? =
        context.getSharedPreferences(getSharedPreferenceName(), Context.MODE_PRIVATE).getString(getCurrentKey(), "")

    fun clearPassword(delay: Long) {
        scheduleReset(delay)
    }
}
