/*
 * Declares one call that turns a Uri and three string arguments into a single string result.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.Uri;

public interface UriResolver {
    public String resolveUri(Uri uri, String first, String second, String third);
}
