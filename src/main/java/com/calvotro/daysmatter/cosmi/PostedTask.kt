package com.calvotro.daysmatter.cosmi

/** Posted once the share card's views are laid out: renders the current template the first time. */
class PostedTask(private val kind: Int, private val fragment: ShareCardFragment) : Runnable {
    override fun run() {
        if (fragment.context == null) return
        fragment.reset()
    }
}
