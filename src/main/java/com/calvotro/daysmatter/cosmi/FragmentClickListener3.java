/*
 * Click listener that, for kind 0, adds digit 7 to a PasswordLockFragment and, for any other kind,
 * finishes an EditCategoryFragment's activity with RESULT_OK.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;

public final class FragmentClickListener3 implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    /**
     * The fragment must be a PasswordLockFragment for kind 0 and an EditCategoryFragment for any
     * other kind, or the cast in onClick throws.
     */
    public FragmentClickListener3(Fragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                PasswordLockFragment lockFragment = (PasswordLockFragment) this.fragment;
                Intrinsics.checkNotNullParameter(lockFragment, "this$0");
                lockFragment.addDigit(7);
                return;
            default:
                EditCategoryFragment categoryFragment = (EditCategoryFragment) this.fragment;
                // getActivity is checked first because requireActivity throws
                // IllegalStateException when the fragment is detached; a detached fragment makes
                // the click do nothing.
                if (categoryFragment.getActivity() != null) {
                    // Set before finish so the caller receives it.
                    categoryFragment.requireActivity().setResult(Activity.RESULT_OK);
                    categoryFragment.requireActivity().finish();
                    return;
                }
                return;
        }
    }
}
