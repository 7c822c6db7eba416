package com.calvotro.daysmatter.cosmi

import android.widget.FrameLayout
import android.widget.ImageView

/** The views of one colour cell (item_color_grid). */
class ColorGridItemBinding(@JvmField val rootView: FrameLayout, @JvmField val preview: ImageView)
