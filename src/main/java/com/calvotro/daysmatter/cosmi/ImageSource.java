/*
 * An abstract image source that exposes a string key and a Uri, both supplied by subclasses.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.Uri;

public abstract class ImageSource {
    public abstract String getKey();

    public abstract Uri getUri();
}
