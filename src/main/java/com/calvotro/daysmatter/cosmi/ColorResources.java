/*
 * Looks up a color resource by id with a null theme.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.res.Resources;

public final class ColorResources {
  public static int getColor(final Resources resources, int id) {
    return resources.getColor(id, null);
  }
}
