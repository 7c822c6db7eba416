/*
 * Shows a short toast with the message of the first error in a cloud error response, using the app
 * context held by the network controller.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.Toast;

import com.calvotro.clover_cloud.models.CSErrorEntity;
import com.calvotro.clover_cloud.models.user_entities.CSErrorsEntity;

import java.util.List;

public final class ErrorToastRunnable implements Runnable {
    public final CSErrorEntity errorEntity;
    public final CloudSyncController controller;

    public ErrorToastRunnable(CSErrorEntity cSErrorEntity, CloudSyncController cloudSyncController) {
        this.errorEntity = cSErrorEntity;
        this.controller = cloudSyncController;
    }

    @Override
    public final void run() {
        List<CSErrorsEntity> errors = this.errorEntity.getErrors();
        String str = "";
        // A null error list, or one with no first element, leaves the text empty so that no toast
        // appears.
        if (errors != null) {
            CSErrorsEntity first = CollectionUtils.firstOrNull(errors);
            if (first != null) {
                if (!StringUtils.isEmpty("")) {
                    str = "\n";
                }
                String message = first.getMessage();
                str = str + message;
            }
        }
        // A first error whose message is empty also shows nothing.
        if (!StringUtils.isEmpty(str)) {
            Toast.makeText(CloudNetController.appContext, str, Toast.LENGTH_SHORT).show();
        }
    }
}
