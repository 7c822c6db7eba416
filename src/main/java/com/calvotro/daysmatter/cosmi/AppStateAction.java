/*
 * Lazily produces either an app state model or a log message from payload, with caseIndex deciding
 * which when invoke runs.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.clover_app.models.presentaion.CSAppStateInfoModel;
import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

import java.io.File;
import java.util.Locale;

public final class AppStateAction implements Function0<Object> {
   public final int caseIndex;
   public final Object payload;

   public AppStateAction(int caseIndex, Object payload) {
      this.caseIndex = caseIndex;
      this.payload = payload;
   }

   @Override
   public final Object invoke() {
      Object o = this.payload;
      switch (this.caseIndex) {
         case 0:
            boolean debug = AppApplication.debugMode;
            CSAppStateInfoModel.Companion companion = CSAppStateInfoModel.Companion;
            AppApplication application = (AppApplication)o;
            boolean cloudSupported = CloudUserStore.isCloudSupported(application);
            // Preferences load on demand here, before pipEnabled is read for the model.
            if (!AppSettings.settingsLoaded) {
               AppSettings.loadPreferences(application);
            }

            // The model gets cloud support, pipEnabled, the current debugMode and the default
            // locale, with null as the last argument.
            return companion.generateModel(cloudSupported, AppSettings.pipEnabled, AppApplication.debugMode, Locale.getDefault(), null);
         case 1:
            // listFiles returns null when the path is not a readable directory, and the message
            // then shows "null" instead of a count; five files give "5".
            File[] files = ((File)o).listFiles();
            return "importBackupZip 复制本子封面、本子背景 matterImageDir listFiles "
               + String.valueOf(files != null ? Integer.valueOf(files.length) : null) + " ";
         // Any other index treats payload as a String id.
         default:
            return "deleteDateContentWithChild id:" + (String)o;
      }
   }
}
