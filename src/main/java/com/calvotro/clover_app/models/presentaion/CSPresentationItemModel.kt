package com.calvotro.clover_app.models.presentaion

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import com.google.gson.annotations.JsonAdapter

/**
 * One entry of the launch popups queue: its name, groups, triggers and priority, the conditions
 * under which it may show (its own fields, or any of raw_conditions), and the hybrid view of a
 * server popup. The provider that loads it attaches how it is shown.
 */
open class CSPresentationItemModel(var presentationName: String = "") : CSPresentationConditionsModel() {
    var groups: List<String>? = null
    /** Groups that may not show any more once this one has. */
    var remove_groups_in_queue: List<String>? = null
    /** null means app launch and app foreground. */
    var triggers: List<String>? = null
    var priority: Int = 0
    var raw_conditions: List<CSPresentationConditionsModel>? = null
    /** A single conditions object, turned into raw_conditions when parsed. */
    var conditions: CSPresentationConditionsModel? = null
    @JsonAdapter(CSHybridSerializer::class)
    var hybrid: CSAdBaseHybridModel? = null
    /** May show while another presentation is showing. */
    var is_concurrent: Boolean = false
    /** Opening the link also dismisses it. */
    var dismiss_when_link: Boolean = false

    /** Shows the item over the activity for a trigger; returns whether it was shown. */
    @Transient
    var showPresentation: ((Activity, CSPresentationItemModel, String) -> Boolean)? = null

    /** Adds the item's in-view content to a layout, or returns the content already there. */
    @Transient
    var showInView: ((FrameLayout, CSPresentationItemModel, Boolean) -> View?)? = null

    fun showPresentation(activity: Activity, trigger: String): Boolean =
        showPresentation?.invoke(activity, this, trigger) ?: false

    fun showInView(layout: FrameLayout, autoRefresh: Boolean): View? =
        showInView?.invoke(layout, this, autoRefresh)
}
