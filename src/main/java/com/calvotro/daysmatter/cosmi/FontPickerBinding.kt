package com.calvotro.daysmatter.cosmi

import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** The views of the card style sheet (fragment_font_picker) that FontPickerDialog binds. */
class FontPickerBinding(
    @JvmField val root: FrameLayout,
    @JvmField val buttonDeleteImage: LinearLayout,
    @JvmField val buttonDone: Button,
    @JvmField val buttonSelectImage: LinearLayout,
    @JvmField val rvFont: RecyclerView,
)
