/*
 * Click handler in which caseIndex fixes both what host must be and what the argument is. The four
 * cases are opening a URL in a web view, unarchiving the selected events, toggling a color switch,
 * and launching the save-image share screen. host is cast inside each branch, so the constructor's
 * index and host must match, or invoke fails with a ClassCastException. Every branch returns Unit.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

import android.content.ComponentCallbacks;
import android.view.View;

import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.EditColorActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.ShareImageActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.WebViewActivity;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

import java.util.ArrayList;
import java.util.List;

public final class ClickAction implements Function1<Object, Object> {
   public final int caseIndex;
   public final ComponentCallbacks host;

   public ClickAction(ComponentCallbacks componentCallbacks, int caseIndex) {
      this.caseIndex = caseIndex;
      this.host = componentCallbacks;
   }

   @Override
   public final Object invoke(Object value) {
      ComponentCallbacks host = this.host;
      switch (this.caseIndex) {
         case 0: {
            String url = (String)value;
            boolean debug = AppApplication.debugMode;
            WebViewActivity.start((AppApplication)host, url);
            return Unit.INSTANCE;
         }
         case 1: {
            View view = (View)value;
            int mode = ArchiveLockManagerActivity.DEFAULT_MODE;
            // Throws if the clicked view is null, before any selection work starts.
            Intrinsics.checkNotNullParameter(view, "it");
            ArrayList<String> eventIds = new ArrayList<>();
            ArchiveLockManagerActivity activity = (ArchiveLockManagerActivity)host;
            // A null item list leaves eventIds empty, so the archive update receives no ids.
            List items = activity.getItems();
            if (items != null) {
               ArrayList<SelectableDateCardItem> selectedItems = new ArrayList<>();
               // Selected cards are collected first and then mapped to ids; for example, three
               // cards with the first and third selected yield two ids.
               for (Object item : items) {
                  if (((SelectableDateCardItem)item).isSelected()) {
                     selectedItems.add((SelectableDateCardItem)item);
                  }
               }

               for (SelectableDateCardItem item : selectedItems) {
                  String eventId = item.getEventId();
                  // Each selected card must have a non-null event id, or this check throws.
                  Intrinsics.checkNotNullExpressionValue(eventId, "getEventId(...)");
                  eventIds.add(eventId);
               }
            }

            // Unarchiving runs only in mode 0, in the background; the list reloads afterwards. In
            // other modes the click does nothing.
            if (activity.getManagerMode() == 0) {
               ContextHelper.updateArchiveState(activity, new TaskCallable(1, activity), eventIds, false);
            }

            return Unit.INSTANCE;
         }
         case 2: {
            View view = (View)value;
            Intrinsics.checkNotNullParameter(view, "it");
            EditColorActivity activity = (EditColorActivity)host;
            ActivityEditColorBinding binding = activity.getBinding();
            // Reads the current state and writes its inverse, so every click flips the switch.
            boolean checked = !activity.getBinding().colorSwitch.isChecked();
            binding.colorSwitch.setChecked(checked);
            return Unit.INSTANCE;
         }
         default: {
            Intrinsics.checkNotNullParameter((View)value, "it");
            ActionBottomSheetFragment sheet = (ActionBottomSheetFragment)host;
            ActionBottomSheetFragment.Listener listener = sheet.getListener();
            // With no listener the sheet is still dismissed, but nothing is launched or logged.
            if (listener != null) {
               // The listener must be an EventDetailFragment.EmptyDataListener, because any other
               // listener type fails this cast.
               EventDetailFragment fragment = ((EventDetailFragment.EmptyDataListener) listener).fragment;
               // Passes 0 as the last argument, where the share-image branch in
               // SettingsClickAction passes 1.
               ShareImageActivity.launch(fragment.getActivity(), fragment.dateCardItem, 0);
               AnalyticsLogger.logClickEvent("DetailFragment", "save_image", "Open Share Activity");
            }

            sheet.dismiss();
            return Unit.INSTANCE;
         }
      }
   }
}
