package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.Resources;

/**
 * ResourceStringLookup is a helper class which provides the functionality needed to lookup a String
 * resource.
 */
public final class ResourceStringLookup {

  public final Resources resources;
  public final String packageName;

  /**
   * The package name comes from a Google Play services string resource, so every lookup resolves
   * in that package.
   */
  public ResourceStringLookup(Context context) {
    Preconditions.OooO0oO(context);
    resources = context.getResources();
    packageName =
        resources.getResourcePackageName(
            com.google.android.gms.common.R.string.common_google_play_services_unknown_issue);
  }

  /**
   * Returns null when the package has no string resource with this name.
   */
  public String getStringByName(String name) {
    int resId = resources.getIdentifier(name, "string", packageName);

    if (resId == 0) {
      // Zero is an invalid resource identifier. No resource was found with the given name.
      return null;
    }

    return resources.getString(resId);
  }
}
