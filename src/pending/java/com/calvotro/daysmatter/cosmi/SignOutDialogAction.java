package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

public final class SignOutDialogAction implements Function1 {
    public final UserSignedFragment fragment;

    public SignOutDialogAction(UserSignedFragment userSignedFragment) {
        this.fragment = userSignedFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Any argument other than a ChoiceSheetDialog throws ClassCastException.
        ChoiceSheetDialog dialog = (ChoiceSheetDialog) obj;
        Intrinsics.OooO0o(dialog, "dialog");
        UserSignedFragment fragment = this.fragment;
        androidx.appcompat.app.OooO0OO.OooO00o builder = new androidx.appcompat.app.OooO0OO.OooO00o(fragment.requireContext());
        builder.OooO0oo(R.string.sign_out);
        builder.OooO0o(R.string.cancel, new DismissClickListener());
        // Cancel and confirm get separate listeners; confirm is bound to this fragment.
        builder.OooO0OO(R.string.workspace_invite_dialog_sure, new UserSignedClickListener(fragment));
        builder.OooO();
        // The choice sheet is dismissed only after the new dialog is built.
        dialog.dismiss();
        return Unit.OooO00o;
    }
}
