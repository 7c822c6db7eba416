package com.calvotro.daysmatter.cosmi

import android.view.View

/** "Other templates": shows the template list below the preview. */
class MenuSwitcherClickListener(private val fragment: ShareCardFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.mRecyclerType.visibility = View.VISIBLE
        fragment.mRecyclerType.smoothScrollToPosition(0)
    }
}
