/*
 * A String-keyed bitmap cache over a synchronized HashMap whose values are WeakReferences, so a
 * cached bitmap can be reclaimed once nothing else holds it.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.widget.FrameLayout;

import j$.util.DesugarCollections;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public final class MemoryBitmapCache implements BitmapCache {
    public final Object map;

    public MemoryBitmapCache() {
        this.map = DesugarCollections.synchronizedMap(new HashMap());
    }

    /**
     * Copies the keys while holding the map's lock, as synchronizedMap requires for iteration;
     * later changes do not affect the returned set.
     */
    @Override
    public final Collection keys() {
        HashSet hashSet;
        synchronized (((Map) this.map)) {
            hashSet = new HashSet(((Map) this.map).keySet());
        }
        return hashSet;
    }

    @Override
    public final Bitmap remove(String str) {
        Reference reference = (Reference) ((Map) this.map).remove(str);
        if (reference == null) {
            return null;
        }
        return (Bitmap) reference.get();
    }

    /**
     * Returns null both for an unknown key and for a bitmap the garbage collector has already
     * cleared.
     */
    @Override
    public final Bitmap get(String str) {
        Reference reference = (Reference) ((Map) this.map).get(str);
        if (reference != null) {
            return (Bitmap) reference.get();
        }
        return null;
    }

    /**
     * Replaces any previous entry for the key and always reports success.
     */
    @Override
    public final boolean put(String str, Bitmap bitmap) {
        ((Map) this.map).put(str, new WeakReference(bitmap));
        return true;
    }

    // Holds the given layout in place of the bitmap map
    public MemoryBitmapCache(FrameLayout frameLayout) {
        this.map = frameLayout;
    }
}
