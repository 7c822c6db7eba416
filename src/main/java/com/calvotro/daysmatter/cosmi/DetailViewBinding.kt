/*
 * Groups the views of an event detail page. The caller passes in fourteen views, and eight more
 * are found by ID below root while the object is built. Every field is a final @JvmField, so Java
 * code reads them directly as fields, with no getters. Because the lookups search only below root,
 * root must already contain those children when the binding is constructed.
 */
package com.calvotro.daysmatter.cosmi

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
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
) {
    // The card's flip (FlipStartListener, FlipStartListener2, FrontFlipStartListener and the rotation listeners).
    @JvmField val backCard: CardView = root.findViewById(R.id.back_card)
    /**
     * These lookups run once, in declaration order, during construction. Views added to or
     * replaced in the hierarchy later are not picked up.
     */
    @JvmField val backHeader: View = root.findViewById(R.id.back_header)
    @JvmField val backFooter: View = root.findViewById(R.id.back_footer)
    @JvmField val emptyHint: View = root.findViewById(R.id.empty_hint)
    @JvmField val infoView: View = root.findViewById(R.id.info_view)
    @JvmField val actionView: View = root.findViewById(R.id.action_view)
    @JvmField val footerView: View = root.findViewById(R.id.footer_view)
    /**
     * The property type makes the lookup expect an ImageView under flip_icon.
     */
    @JvmField val flipIcon: ImageView = root.findViewById(R.id.flip_icon)
}
