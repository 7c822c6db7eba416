package com.calvotro.daysmatter.cosmi;

public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final SingleArgFunction listener;
    public final BaseConfigureActivity activity;

    public CheckedChangeListener(SingleArgFunction function1, BaseConfigureActivity baseConfigureActivity) {
        this.listener = function1;
        this.activity = baseConfigureActivity;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean z) {
        SingleArgFunction function1 = this.listener;
        NullChecks.checkNotNullParameter(function1, "$listener");
        final BaseConfigureActivity baseConfigureActivity = this.activity;
        NullChecks.checkNotNullParameter(baseConfigureActivity, "this$0");
        // The order is fixed: the listener gets the new checked state first, then the activity's
        // onOptionChanged runs. Both arguments must be non-null.
        function1.invoke(Boolean.valueOf(z));
        baseConfigureActivity.onOptionChanged();
    }
}
