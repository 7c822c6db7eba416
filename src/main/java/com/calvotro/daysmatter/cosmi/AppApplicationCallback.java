/*
 * Declares a single callback that receives the AppApplication instance.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.application.AppApplication;

public interface AppApplicationCallback {
   void inject(AppApplication application);
}
