package com.calvotro.daysmatter.cosmi;

import android.net.Uri;

import com.calvotro.daysmatter.cosmi.ui.fragment.UserSignedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * "Delete account" in the signed-in user's option sheet: opens the cloud host's account deletion
 * page with the session cookie, as the settings row does.
 */
public final class FirstOptionAction implements Function1<Object, Object> {
    public final UserSignedFragment fragment;

    public FirstOptionAction(UserSignedFragment userSignedFragment) {
        this.fragment = userSignedFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ChoiceSheetDialog dialog = (ChoiceSheetDialog) obj;
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        UserSignedFragment fragment = this.fragment;
        android.app.Activity activity = fragment.getActivity();
        if (activity != null) {
            CloudSyncController controller = CloudSyncController.Provider.getInstance(activity);
            Uri uri = Uri.parse(controller.getBaseUrl());
            controller.requestSessionCookie(activity, uri.getScheme() + "://" + uri.getAuthority() + "/m/users/delete/new");
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
