/*
 * Sentry scope callback that attaches user identity to the scope. run builds a Sentry User whose
 * id is the CSUserEntity username and whose username field holds the device id from
 * DeviceIdHelper, then sets it on the scope.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;

import io.sentry.IScope;
import io.sentry.ScopeCallback;
import io.sentry.protocol.User;

public final class UserScopeConfigurer implements ScopeCallback {

    public final Object user;
    public final Object context;

    public UserScopeConfigurer(Object user, Object context) {
        this.user = user;
        this.context = context;
    }

    @Override
    public void run(IScope scope) {
        User sentryUser = new User();

        // User and context are held as Object and cast here. A null user leaves the id null.
        CSUserEntity csUser = (CSUserEntity) user;
        String userId = csUser != null ? csUser.username : null;
        String deviceId = null;

        sentryUser.setId(userId);
        Context ctx = (Context) context;
        // A null context skips the DeviceIdHelper lookup, so the username field stays null.
        if (ctx != null) {
            deviceId = DeviceIdHelper.INSTANCE.getDeviceId(ctx);
        }

        sentryUser.setUsername(deviceId);
        scope.setUser(sentryUser);
    }
}
