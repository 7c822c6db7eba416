/*
 * Creates an android.view.ContentInfo.Builder from clip data and a source value; ContentInfo
 * exists only on API 31 and later.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ClipData;
import android.view.ContentInfo;

public final class ContentInfoBuilderHelper {
    public static ContentInfo.Builder newContentInfoBuilder(ClipData clipData, int source) {
        return new ContentInfo.Builder(clipData, source);
    }
}
