/*
 * Counts down the retry button: each tick moves to the main thread and shows the remaining seconds
 * with the button disabled, and once delaySeconds have passed since startTime it re-enables the
 * button and cancels the fragment's timer.
 */
package com.calvotro.daysmatter.cosmi

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import java.util.TimerTask

class RetryTickTask(val fragment: SignUpConfirmFragment, val startTime: Long, val delaySeconds: Int) : TimerTask() {
    override fun run() {
        MainScope().launch {

            // A fragment that is no longer added gets no view update; its timer is stopped.
            if(fragment.isAdded){
                val currentTime = System.currentTimeMillis()

                var interval = currentTime-startTime
                var delayMilliseconds = delaySeconds * 1000
                fragment.binding.textView3.text =
                    if(interval < delayMilliseconds){
                        fragment.binding.textView3.isEnabled = false
                        (((delayMilliseconds-interval)/1000).toString() + " s")
                    }else{
                        fragment.binding.textView3.isEnabled = true
                        fragment.timer.cancel()
                        fragment.getString(com.calvotro.clover_cloud.R.string.cs_confirm_retry)
                    }
            }else{
                fragment.timer.cancel()
            }
        }
    }
}
