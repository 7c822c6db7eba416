/*
 * Deferred action chosen by caseIndex, with payload cast per case. The cases build the app state
 * model, show a tip and reload the archive list, format two sync log messages, or run an optional
 * callback. The app-state case is the same as AppStateAction's first case, and it is the supplier
 * that SettingsClickAction registers with PresentationManager after toggling debug mode.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;

import com.calvotro.clover_app.models.presentaion.CSAppStateInfoModel;
import com.calvotro.clover_cloud.models.CSBaseSyncAttribute;
import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockManagerActivity;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

import java.util.List;
import java.util.Locale;

public final class MiscAction implements Function0<Object> {
   public final int caseIndex;
   public final Object payload;

   public MiscAction(int caseIndex, Object o) {
      this.caseIndex = caseIndex;
      this.payload = o;
   }

   @Override
   public final Object invoke() {
      Object o = this.payload;
      switch (this.caseIndex) {
         case 0: {
            boolean debug = AppApplication.debugMode;
            CSAppStateInfoModel.Companion companion = CSAppStateInfoModel.Companion;
            AppApplication application = (AppApplication)o;
            boolean cloudSupported = CloudUserStore.isCloudSupported(application);
            // Settings load lazily, before pipEnabled is read into the model.
            if (!AppSettings.settingsLoaded) {
               AppSettings.loadPreferences(application);
            }

            return companion.generateModel(cloudSupported, AppSettings.pipEnabled, AppApplication.debugMode, Locale.getDefault(), null);
         }
         case 1: {
            int mode = ArchiveLockManagerActivity.DEFAULT_MODE;
            ArchiveLockManagerActivity activity = (ArchiveLockManagerActivity)o;
            LayoutInflater inflater = LayoutInflater.from(activity);
            Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
            // Title and message come from string resources and the icon from a drawable resource;
            // the title and drawable must be non-null or the checks throw, while the message is
            // not checked.
            String title = activity.getString(2131886790);
            Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
            String message = activity.getString(2131886791);
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(activity, 2131231481);
            Intrinsics.checkNotNull(drawable);
            TipToast.showTipBox(activity, inflater, title, message, drawable);
            // The list is reloaded only after the tip has been handed to showTipBox.
            activity.reloadItems();
            return Unit.INSTANCE;
         }
         case 2:
            return "allDataToCommits allModels.forEach syncModel: " + (CSBaseSyncAttribute)o;
         case 3:
            // The list size is formatted together with the prefix by MessageHelper, so a list of
            // four gives a message carrying 4.
            return MessageHelper.appendInt(((List)o).size(), "saveRelationInTransaction start: ");
         default: {
            // A null payload is allowed here: nothing runs and Unit is still returned.
            Function0 callback = (Function0)o;
            if (callback != null) {
               callback.invoke();
            }

            return Unit.INSTANCE;
         }
      }
   }
}
