/*
 * An abstract FrameLayout holding one listener and two background setters that must be assigned
 * before they are read, because they are lateinit.
 */
package com.calvotro.daysmatter.cosmi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class UserSignFrameLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    lateinit var mOnUserSignListener: PlaceholderMarker
    lateinit var setNormalBackground: (View) -> Unit
    lateinit var setErrorBackground: (View) -> Unit
}
