/*
 * Zero-argument action that shows a tip box with a fixed message and icon resource, then refreshes
 * the fragment's lock and archive buttons. It always returns null. The inflater comes from the
 * application context, and requireContext throws once the fragment is detached.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import android.view.LayoutInflater;

import com.calvotro.daysmatter.cosmi.ui.fragment.EditFragment;

/**
 * Shows a tip box and refreshes the lock and archive buttons.
 */
public final class DeleteDialogAction implements Function0<Object> {

    public final EditFragment fragment;

    public DeleteDialogAction(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        EditFragment fragment = this.fragment;
        TipToast.showTipBox(fragment.getContext(), LayoutInflater.from(fragment.requireContext().getApplicationContext()), fragment.getString(2131886789),
                null, androidx.core.content.ContextCompat.getDrawable(fragment.getContext(), 2131231500));
        fragment.updateLockArchiveButtons();
        return null;
    }
}
