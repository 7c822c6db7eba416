package com.calvotro.daysmatter.cosmi

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.calvotro.clover_cloud.ui.view.CSMaxWidthFrameLayout
import com.calvotro.daysmatter.cosmi.ui.views.EventCardView

/** The views of an event's detail page (fragment_event_detail) that EventDetailFragment binds. */
class DetailViewBinding(
    @JvmField val root: FrameLayout,
    @JvmField val shareButton: LinearLayout,
    @JvmField val pinButton: LinearLayout,
    @JvmField val settingsButton: LinearLayout,
    @JvmField val moreButton: LinearLayout,
    @JvmField val backButton: LinearLayout,
    @JvmField val contentLayout: ConstraintLayout,
    @JvmField val headerLayout: FrameLayout,
    @JvmField val eventCard: EventCardView,
    @JvmField val backgroundView: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val scrollView: NestedScrollView,
    @JvmField val titleView: AppCompatTextView,
    @JvmField val bottomLayout: CSMaxWidthFrameLayout,
)
