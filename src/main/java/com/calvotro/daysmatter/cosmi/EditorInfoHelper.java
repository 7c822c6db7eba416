/*
 * Static helper that writes the given MIME type array into an EditorInfo's contentMimeTypes field.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.inputmethod.EditorInfo;

public final class EditorInfoHelper {
    public static void setContentMimeTypes(EditorInfo editorInfo, String[] strArr) {
        editorInfo.contentMimeTypes = strArr;
    }
}
