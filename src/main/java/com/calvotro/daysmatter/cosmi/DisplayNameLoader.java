/*
 * Looks up the display name of a content uri through the context's content resolver. It is exposed
 * as the key of an image source, and getUri returns the same uri.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public final class DisplayNameLoader extends ImageSource {
    public final Context context;
    public final Uri uri;

    public DisplayNameLoader(Context context, Uri uri) {
        this.context = context;
        this.uri = uri;
    }

    // Reads the display name column of the uri; null when it cannot be read
    @Override
    public final String getKey() {
        ContentResolver contentResolver = this.context.getContentResolver();
        Cursor query = null;
        String displayName = null;
        try {
            // Only one column is projected, so the name is always at index 0.
            query = contentResolver.query(this.uri, new String[]{"_display_name"}, null, null, null);
            // An empty cursor, a null cursor or a null value all leave displayName as null.
            if (query != null && query.moveToFirst() && !query.isNull(0)) {
                displayName = query.getString(0);
            }
        } catch (Exception e) {
            // Any query failure is swallowed, so the method returns null instead of throwing.
            e.toString();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (query != null) {
                query.close();
            }
        }
        return displayName;
    }

    @Override
    public final Uri getUri() {
        return this.uri;
    }
}
