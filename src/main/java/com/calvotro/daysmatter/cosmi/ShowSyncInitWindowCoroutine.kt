/*
 * Builds and shows the first-time sync popup. It inflates the layout, looks up the required views,
 * and wraps them in a binding. The confirm button works as a small state machine on
 * controller.syncMode. Mode 0 swaps in the three sync-type items, mode 1 acts on
 * controller.selectedType, and mode 2 proceeds at once. The controller's popupRef blocks a second
 * window, and its close dismisses this one. The cloud page status is set to activating before
 * showing, and dismissal goes to PresentationOrSyncWindowDismissListener.
 */
package com.calvotro.daysmatter.cosmi

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvotro.clover_cloud.R
import com.calvotro.clover_cloud.cloudpage.CSCloudPageController
import com.calvotro.clover_cloud.cloudpage.ClSyncStatus
import com.calvotro.clover_cloud.ui.view.CSSyncTypeSelectItemView
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun showSyncInitWindow(
    controller: BaseSyncWindowController,
    activity: Activity,
    cloudFirst: Boolean,
    onSyncTypeChosen: (syncType: Int) -> Unit
) {
    JobLogger.log("SyncWindowController") {
        "showSyncInitWindow activity:$activity isShowing:${controller.popupRef?.get() != null}"
    }
    // At most one window per controller while the earlier one is still referenced; a repeat call
    // just returns.
    if (controller.popupRef?.get() != null) {
        return
    }

    // Reset so a new window does not keep a choice made in an earlier one.
    controller.selectedType = 0
    val popupWindow = AnimatedPopupWindow(activity)
    controller.popupRef = WeakReference(popupWindow)

    // 0: welcome page is shown first, 1: a sync type is being chosen, 2: confirming goes straight on
    controller.syncMode = if (cloudFirst) 2 else 0

    val rootView = LayoutInflater.from(activity)
        .inflate(R.layout.cs_sync_init_window_wrapper, null, false)
    val imageClose = requireChildView<ImageView>(rootView, R.id.image_close)
    val syncTypeFirstItem = requireChildView<CSSyncTypeSelectItemView>(rootView, R.id.sync_type_item_1)
    val syncTypeSecondItem = requireChildView<CSSyncTypeSelectItemView>(rootView, R.id.sync_type_item_2)
    val syncTypeThirdItem = requireChildView<CSSyncTypeSelectItemView>(rootView, R.id.sync_type_item_3)
    val textConfirm = requireChildView<TextView>(rootView, R.id.text_confirm)
    // Lookups whose results are discarded still throw if the id is absent, so they act as layout
    // checks.
    requireChildView<FrameLayout>(rootView, R.id.view_container)
    val mainLayout = requireChildView<ConstraintLayout>(rootView, R.id.view_main)
    val syncTypesLayout = requireChildView<LinearLayoutCompat>(rootView, R.id.view_sync_type)
    val welcomeLayout = requireChildView<LinearLayout>(rootView, R.id.view_welcome)
    val whaleView = requireChildView<View>(rootView, R.id.view_whale)
    requireChildView<AppCompatImageView>(whaleView, R.id.image_bg_cloud_1)
    requireChildView<AppCompatImageView>(whaleView, R.id.image_bg_cloud_2)
    requireChildView<AppCompatImageView>(whaleView, R.id.image_bg_cloud_3)
    requireChildView<AppCompatImageView>(whaleView, R.id.image_bg_cloud_4)

    // These casts assume the whale view is a FrameLayout and the root a ScrollView; otherwise they
    // throw ClassCastException.
    val bottomLayout = whaleView as FrameLayout
    val rootLayout = rootView as ScrollView
    val binding = SyncTypeSelectBinding(rootLayout, imageClose,
        syncTypeFirstItem, syncTypeSecondItem, syncTypeThirdItem, textConfirm, mainLayout, syncTypesLayout,
        welcomeLayout, bottomLayout)

    imageClose.setDebouncedClickListener {
        // close is a suspend function, so the click handler launches it in a new main-thread
        // scope.
        CoroutineScope(Dispatchers.Main).launch {
            controller.close()
        }
    }

    textConfirm.setDebouncedClickListener {
        // Trace: with cloudFirst false, the first tap moves 0 to 1 and reveals the types, and the
        // second tap acts on selectedType. With cloudFirst true, the first tap takes the mode 2
        // branch.
        when (controller.syncMode) {
            0 -> {
                controller.syncMode = 1
                // Begun before the layout changes below so that itemList animates them.
                TransitionHelper.beginTransition(binding.contentLayout, controller.itemList)
                binding.cache.layoutParams.let { params ->
                    (params as ViewGroup.MarginLayoutParams)
                    // Pulls the view up by 70 dp; the cast throws if the params are not margin
                    // params.
                    params.topMargin = (-70).dpToPx()
                }
                binding.footerLayout.visibility = View.GONE
                binding.selectorLayout.apply {
                    binding.syncTypeItemFirst.setup(CSSyncTypeSelectItemView.ItemData(
                        context.getString(R.string.cs_sync_title_merge),
                        context.getString(R.string.cs_sync_title_merge_hint),
                        R.drawable.cs_ic_sync_local,
                        0,
                        true, true) {
                        // Each item records its own type, then clearSelection unselects all three
                        // items.
                        controller.selectedType = 0
                        clearSelection(binding)
                    })
                    binding.syncTypeItemSecond.setup(CSSyncTypeSelectItemView.ItemData(
                        context.getString(R.string.cs_sync_title_cloud),
                        context.getString(R.string.cs_sync_title_cloud_hint),
                        R.drawable.cs_ic_sync_local,
                        1,
                        false, false) {
                        controller.selectedType = 1
                        clearSelection(binding)

                    })
                    // The third item's click is handled by BannerStateResetAction instead of an
                    // inline lambda.
                    binding.syncTypeItemThird.setup(CSSyncTypeSelectItemView.ItemData(
                        context.getString(R.string.cs_sync_title_local),
                        context.getString(R.string.cs_sync_title_local_hint),
                        R.drawable.cs_ic_sync_local,
                        2,
                        false, false, BannerStateResetAction(controller, binding)
                    ))
                    visibility = View.VISIBLE
                }

            }

            1 -> {
                // Type 0 proceeds without asking. Types 1 and 2 go through showConfirmDialog
                // first, so nothing runs unless the user confirms.
                when (controller.selectedType) {
                    0 -> {
                        onSyncTypeChosen(0)
                        CoroutineScope(Dispatchers.Main).launch {
                            SyncInitCoroutine2(controller)
                        }
                    }

                    1 -> {
                        controller.showConfirmDialog(activity, 1) {
                            onSyncTypeChosen(1)
                            CoroutineScope(Dispatchers.Main).launch {
                                SyncInitSuspendLambda(controller).invoke(this)
                            }
                        }
                    }

                    2 -> {
                        // The callback and controller are handed to ContentBindingLambda, which
                        // runs on confirm.
                        controller.showConfirmDialog(activity, 2, ContentBindingLambda(onSyncTypeChosen, controller))
                    }
                }
            }

            2 -> {
                // Mode 2 always reports type 0, whatever selectedType holds.
                onSyncTypeChosen(0)
                CoroutineScope(Dispatchers.Main).launch {
                    SyncInitContentCoroutine(controller)()
                }
            }
        }
    }

    popupWindow.apply {
        setContentView(rootLayout)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = false

        // requireCloudpageController may return null, in which case the status update is skipped.
        CSCloudPageController
            .requireCloudpageController()
            ?.updateSyncStatus(ClSyncStatus.ACTIVATING)

        setOnDismissListener(PresentationOrSyncWindowDismissListener(1, controller))
    }

    JobLogger.log("SyncWindowController") { "showSyncInitWindow showAtLocation" }
    // Anchored to the activity's decor view, centered horizontally, with zero offsets.
    popupWindow.showAtLocation(
        activity.window.decorView,
        Gravity.CENTER_HORIZONTAL,
        0,
        0
    )
}

/**
 * Unselects all three type items.
 */
fun clearSelection(binding: SyncTypeSelectBinding) {
    binding.syncTypeItemFirst.isSelected = false
    binding.syncTypeItemSecond.isSelected = false
    binding.syncTypeItemThird.isSelected = false
}

// Finds a required child of [parent], failing with the name of the missing id.
private inline fun <reified T : View> requireChildView(parent: View, id: Int): T =
    ViewBindingHelper.findChildViewById<View>(id, parent) as T?
        ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))
