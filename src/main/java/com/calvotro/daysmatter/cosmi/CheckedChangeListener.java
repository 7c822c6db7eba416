/*
 * Bridges a compound button to a Kotlin callback: each toggle passes the new checked state to
 * listener, then calls onOptionChanged on the configure activity, so the callback's update is
 * already applied when the activity reacts.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final Function1 listener;
    public final BaseConfigureActivity activity;

    public CheckedChangeListener(Function1 listener, BaseConfigureActivity baseConfigureActivity) {
        this.listener = listener;
        this.activity = baseConfigureActivity;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton buttonView, boolean isChecked) {
        Function1 listener = this.listener;
        // Throws if either captured field is null, before the callback runs.
        Intrinsics.checkNotNullParameter(listener, "$listener");
        final BaseConfigureActivity baseConfigureActivity = this.activity;
        Intrinsics.checkNotNullParameter(baseConfigureActivity, "this$0");
        listener.invoke(Boolean.valueOf(isChecked));
        baseConfigureActivity.onOptionChanged();
    }
}
