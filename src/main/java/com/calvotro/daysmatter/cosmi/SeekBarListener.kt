/*
 * Passes every seek bar progress change to the callback, then tells the owning configure activity
 * to refresh; touch start and stop are ignored.
 */
package com.calvotro.daysmatter.cosmi

import android.widget.SeekBar

class SeekBarListener(
    val callback: (Int) -> Unit,
    val owner: BaseConfigureActivity
) : SeekBar.OnSeekBarChangeListener {

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}

    /**
     * Runs for user drags and programmatic changes alike, since fromUser is not checked.
     */
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        callback(progress)
        owner.onProgressUpdated()
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {}
}
