/*
 * Runs when an option in a choice sheet is picked: it opens a sign-out confirmation alert for the
 * fragment, whose confirm button goes to a click listener bound to that same fragment, and then
 * closes the choice sheet.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.appcompat.app.AlertDialog;

import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SignOutDialogAction implements Function1<Object, Object> {
    public final UserSignedFragment fragment;

    public SignOutDialogAction(UserSignedFragment userSignedFragment) {
        this.fragment = userSignedFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast comes before the null check, so an argument of the wrong type fails with
        // ClassCastException while null reaches the null check.
        ChoiceSheetDialog dialog = (ChoiceSheetDialog) obj;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        UserSignedFragment fragment = this.fragment;
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setTitle(R.string.sign_out);
        builder.setNegativeButton(R.string.cancel, new DismissClickListener());
        builder.setPositiveButton(R.string.workspace_invite_dialog_sure, new UserSignedClickListener(fragment));
        builder.show();
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
