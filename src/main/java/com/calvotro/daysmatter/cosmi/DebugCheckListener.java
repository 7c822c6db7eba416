/*
 * Forwards each checked-state change of a compound button to PresentationManager's static
 * appIsDebugCallback.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

public final class DebugCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PresentationManager presentationManager = PresentationManager.instance;
        kotlin.jvm.functions.Function1 callback = PresentationManager.appIsDebugCallback;
        // The callback must be assigned before any toggle. While it is null, the Kotlin
        // uninitialized-property exception is thrown, so the throw null after it is never reached.
        if (callback != null) {
            callback.invoke(isChecked);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("appIsDebugCallback");
            throw null;
        }
    }
}
