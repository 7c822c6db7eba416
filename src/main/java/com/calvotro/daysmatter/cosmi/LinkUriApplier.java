/*
 * Static helper that passes a link Uri to a platform ContentInfo.Builder; ClipContentInfo's
 * builder wrapper routes its setLinkUri through it.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.Uri;
import android.view.ContentInfo;

public final class LinkUriApplier {
    public static void setBuilderLinkUri(ContentInfo.Builder contentInfoBuilder, Uri linkUri) {
        contentInfoBuilder.setLinkUri(linkUri);
    }
}
