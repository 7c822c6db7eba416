package com.calvotro.daysmatter.cosmi

import android.view.View

/** Picks a background image from the gallery; the share card loads it under request 2. */
class OptionsClickListener(private val fragment: ShareCardFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        DateCardHelper.pickImageFromFragment(fragment, 2)
    }
}
