/*
 * Groups unrelated helpers: a no-op image loading listener, a value supplier switched on an int
 * type code, and static utilities for components, contexts, bytes and view lifecycle tags.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;

import org.jetbrains.annotations.ApiStatus;

@ApiStatus.Experimental
public class ViewHelper2 implements ExperimentalFeature, ImageLoadingListener, ValueSupplier2 {
    /**
     * Shared instance with type 0, so its getValue takes the default branch.
     */
    public static final ViewHelper2 defaultInstance = new ViewHelper2(0);

    public static final UnknownFieldSchema defaultHolder = new UnknownFieldSchema(5);

    /**
     * A GeneratedComponent holder is cast to klass, and a GeneratedComponentManager is unwrapped through get3() recursively
     * until one is found. Anything else throws IllegalStateException, and a null holder throws
     * NullPointerException at getClass().
     */
    public static Object resolveComponent(Class klass, Object componentHolder) {
        if (componentHolder instanceof GeneratedComponent)
            return klass.cast(componentHolder);

        if (componentHolder instanceof GeneratedComponentManager)
            return resolveComponent(klass, ((GeneratedComponentManager) componentHolder).get3());

        throw new IllegalStateException("Given component holder " + componentHolder.getClass() + " does not implement " + GeneratedComponent.class + " or " + GeneratedComponentManager.class);
    }

    public final int type;

    public ViewHelper2(int type)
    {
        this.type = type;
    }

    /**
     * All four image loading callbacks are empty, so events are accepted and dropped.
     */
    @Override
    public void onLoadingStarted(String imageUri) {}

    @Override
    public void onLoadingCancelled(View view, String imageUri) {}

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {}

    public final static Context unwrapContext(Context context)
    {
        // Unwraps only one level: a non-Activity ContextWrapper is replaced by its base context,
        // which must be non-null, and nested wrappers stay wrapped.
        if (!(context instanceof Activity)
                && context instanceof ContextWrapper)
        {
            context = ((ContextWrapper) context).getBaseContext();
            Intrinsics.checkNotNull(context);
        }

        return context;
    }

    // True unless b is a UTF-8 continuation byte (0x80..0xBF).
    public final static boolean isAsciiByte(byte b) {
        // The comparison is signed: 0xBF is -65, so 0xC0 (-64) passes and 0x80 (-128) fails.
        return b > (byte) -65;
    }

    public static final void setLifecycleOwner(View view, LifecycleProvider lifecycleOwner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Tags the view with the owner under the AndroidX view-tree lifecycle owner id; a null
        // owner is stored as null.
        view.setTag(androidx.lifecycle.runtime.R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    @Override
    public Object getValue() {
        // Type 7 reads a boolean from SingletonSupplier, type 8 casts a session end time to int,
        // and every other type, including 0, reports whether the lifecycle is loaded.
        switch (type) {
            case 7:
                return Boolean.valueOf(((ValueSource) SingletonSupplier.INSTANCE.get()).getValue());
            case 8:
                return Integer.valueOf((int) ((SessionInfo) SessionInfoSupplier.INSTANCE.get()).getEndTime());
            default:
                return Boolean.valueOf(((Lifecycle) LifecycleSupplier.INSTANCE.get()).isLoaded());
        }
    }
}
