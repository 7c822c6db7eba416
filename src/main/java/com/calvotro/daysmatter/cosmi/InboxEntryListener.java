/*
 * Handles actions from rows of an InboxActivity's list. loadAvatar shows the image at a URL string
 * in an ImageView through the image loader facade. onEntryClick sends a read request for an unread
 * entry's token and requests the inbox again. For every entry it then requests a session cookie
 * for the entry's URL.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.calvotro.clover_cloud.models.CSInboxEntity;
import com.calvotro.clover_cloud.net_controller.CSUserController;

import kotlin.jvm.internal.Intrinsics;
import com.calvotro.daysmatter.cosmi.ui.activity.InboxActivity;

public final class InboxEntryListener implements InboxAdapter.OnEntryActionListener {
    public final InboxActivity activity;

    public InboxEntryListener(InboxActivity inboxActivity) {
        this.activity = inboxActivity;
    }

    @Override
    public final void loadAvatar(ImageView imageView, String str) {
        // The ImageViewAware wrapper gives Universal Image Loader the view as its target. The
        // default display options are used, and the null listener means no load callbacks are
        // delivered.
        UniversalImageLoaderFacade.getInstance().displayImage(str, new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(imageView), UniversalImageLoaderFacade.getDefault(), null);
    }

    @Override
    public final void onEntryClick(Context context, View view, CSInboxEntity.EntriesEntity entity) {
        // Entries already read skip the read request and the inbox request and go straight to the
        // cookie request.
        if (!entity.isRead()) {
            String token = entity.getToken();
            InboxActivity inboxActivity = this.activity;
            Intrinsics.checkNotNull(inboxActivity);
            AccountApiService api = CloudSyncController.Provider.getInstance(inboxActivity).getAccountApi();
            Intrinsics.checkNotNull(api);
            Intrinsics.checkNotNull(token);
            // The activity, the API and the token are each checked non-null first, so a missing
            // one throws before the request is sent.
            CSUserController.requestInboxReaded(api, token, new InboxReadCallback());
            // The inbox is fetched again so the entry shows as read.
            CloudPresenter.CloudHelper.requestInbox(inboxActivity);
        }
        // The controller instance comes from the context argument, while the activity field is
        // what is passed to the cookie request.
        CloudSyncController.Provider.getInstance(context).requestSessionCookie(this.activity, entity.getUrl());
    }
}
