/*
 * Static helper that passes an extras Bundle to a platform ContentInfo.Builder; ClipContentInfo's
 * builder wrapper routes its setExtras through it.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.view.ContentInfo;

public final class BundleApplier {
    public static void setBuilderExtras(ContentInfo.Builder contentInfoBuilder, Bundle extras) {
        contentInfoBuilder.setExtras(extras);
    }
}
