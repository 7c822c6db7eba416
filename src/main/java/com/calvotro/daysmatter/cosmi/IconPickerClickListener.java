/*
 * One-argument Kotlin callback whose behaviour depends on type. Type 0 treats the owner as an
 * EditFragment and the argument as an icon id. Any other type treats the owner as a
 * FontPickerDialog.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

public final class IconPickerClickListener implements Function1<Object, Object> {
    public final int type;
    public final Fragment owner;

    public IconPickerClickListener(Fragment fragment, int type) {
        this.type = type;
        this.owner = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                EditFragment editFragment = (EditFragment) this.owner;
                // The id is stored before the refresh so that updateIconSummary sees the new
                // value.
                editFragment.iconId = str;
                editFragment.updateIconSummary();
                return null;
            default:
                // The argument must be a non-null View; it is checked but not read further, and
                // the dialog is then applied with false.
                Intrinsics.checkNotNullParameter((View) obj, "it");
                ((FontPickerDialog) this.owner).applyAndDismiss(false);
                return Unit.INSTANCE;
        }
    }
}
