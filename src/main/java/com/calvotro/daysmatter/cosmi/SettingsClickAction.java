/*
 * Handles three kinds of settings or editor input by caseIndex: toggling debug mode, previewing a
 * chosen font, and opening the share-image screen from a bottom sheet. As in ClickAction, host is
 * cast per branch, so the index given at construction decides which host type is required.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import android.content.ComponentCallbacks;
import android.preference.PreferenceManager;
import android.view.View;

import com.calvotro.daysmatter.cosmi.models.DateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.EditColorActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.ShareImageActivity;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;
import com.calvotro.daysmatter.cosmi.ui.views.EventCardView;

public final class SettingsClickAction implements Function1<Object, Object> {
   public final int caseIndex;
   public final ComponentCallbacks host;

   public SettingsClickAction(ComponentCallbacks componentCallbacks, int caseIndex) {
      this.caseIndex = caseIndex;
      this.host = componentCallbacks;
   }

   @Override
   public final Object invoke(Object value) {
      ComponentCallbacks host = this.host;
      switch (this.caseIndex) {
         case 0: {
            Boolean enabled = (Boolean)value;
            // A null value changes nothing and only reports the current debugMode.
            if (enabled != null) {
               boolean debug = AppApplication.debugMode;
               AppApplication.debugMode = enabled;
               // debugMode and preIdFlag take the same value, which is then persisted under the
               // "PREID~" key through apply, an asynchronous write.
               boolean preIdFlag = AppSettings.preIdFlag = enabled;
               AppApplication application = (AppApplication)host;
               PreferenceManager.getDefaultSharedPreferences(application).edit().putBoolean("PREID~", preIdFlag).apply();
               // Re-registers the app state supplier, whose model reads AppApplication.debugMode,
               // so it picks up the new flag.
               PresentationManager.INSTANCE.setAppStateInfo((kotlin.jvm.functions.Function0) new MiscAction(0, application));
            }

            // Returns the flag boxed as a Boolean: the new value, or the unchanged one when the
            // input was null.
            return AppApplication.debugMode;
         }
         case 1: {
            String fontId = (String)value;
            Intrinsics.checkNotNullParameter(fontId, "it");
            EditColorActivity activity = (EditColorActivity)host;
            // The font id is stored on the activity and in the card's style model before the card
            // is redrawn.
            activity.selectedFontId = fontId;
            activity.getBinding().eventCard.getMEventStyleSheetModel().setFontId(fontId);
            EventCardView cardView = activity.getBinding().eventCard;
            DateCardItem item = cardView.dateItem;
            // The card redraws only when it already holds a date item; otherwise just the style
            // model changes.
            if (item != null) {
               cardView.bindDays(cardView.viewHolder, item);
            }

            AnalyticsLogger.logClickEvent("EditorColorActivity", "change_font_preview", fontId);
            // Returns TRUE for every font pick.
            return Boolean.TRUE;
         }
         default: {
            Intrinsics.checkNotNullParameter((View)value, "it");
            ActionBottomSheetFragment sheet = (ActionBottomSheetFragment)host;
            ActionBottomSheetFragment.Listener listener = sheet.getListener();
            // Works like ClickAction's last branch but passes 1 to the share screen and logs
            // share_image instead of save_image.
            if (listener != null) {
               EventDetailFragment fragment = ((EventDetailFragment.EmptyDataListener) listener).fragment;
               ShareImageActivity.launch(fragment.getActivity(), fragment.dateCardItem, 1);
               AnalyticsLogger.logClickEvent("DetailFragment", "share_image", "Open Share Activity");
            }

            sheet.dismiss();
            return Unit.INSTANCE;
         }
      }
   }
}
