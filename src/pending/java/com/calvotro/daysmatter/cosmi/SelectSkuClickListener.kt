package com.calvotro.daysmatter.cosmi

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.calvotro.clover_cloud.R

fun ViewGroup.selectSkuClickListener(): (View) -> Unit {
    // Deselect every child first so the clicked view ends up the only selected one.
    return { view ->
        for (child in children) {
            child.isSelected = false
        }
        view.isSelected = true
        // Throws if the clicked view has no R.id.text_title.
        view.findViewById<View>(R.id.text_title).isSelected = true
    }
}
