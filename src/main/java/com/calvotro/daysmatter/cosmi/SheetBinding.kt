package com.calvotro.daysmatter.cosmi

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/** The views of the event action sheet (fragment_action_bottom_sheet) that the sheet binds. */
class SheetBinding(
    @JvmField val root: FrameLayout,
    @JvmField val buttonArchive: FrameLayout,
    @JvmField val divider: View,
    @JvmField val buttonDone: Button,
    @JvmField val buttonLock: FrameLayout,
    @JvmField val buttonShare: FrameLayout,
    @JvmField val archiveIcon: ImageView,
    @JvmField val lockIcon: ImageView,
    @JvmField val saveImage: FrameLayout,
    @JvmField val archiveText: TextView,
    @JvmField val lockText: TextView,
    @JvmField val lockArchiveGroup: LinearLayout,
)
