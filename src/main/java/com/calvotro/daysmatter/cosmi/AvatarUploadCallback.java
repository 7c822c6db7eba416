/*
 * Receives a bitmap through the CloudUserStore.BitmapCallback interface and starts an avatar
 * update: it looks up the shared CloudNetController for the stored activity and passes that
 * controller's account API, its update-user callback and the bitmap to
 * CSUserController.updateAvatar.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.graphics.Bitmap;

import com.calvotro.clover_cloud.net_controller.CSUserController;

public final class AvatarUploadCallback implements CloudUserStore.BitmapCallback {

    public final CloudUserStore owner;
    public final Activity activity;

    public AvatarUploadCallback(CloudPresenter owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public final void onBitmap(Bitmap bitmap) {
        Activity activity = this.activity;
        CloudNetController controller = CloudSyncController.Provider.getInstance(activity);
        CSUserController.updateAvatar(controller.getAccountApi(), controller.getUpdateUserCallback(), bitmap);
    }
}
