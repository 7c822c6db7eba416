package com.calvotro.daysmatter.cosmi;

import android.content.Context;

import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;

public final class UserScopeConfigurer implements ResultCallback3 {

    public final Object user;
    public final Object context;

    public UserScopeConfigurer(Object user, Object context) {
        this.user = user;
        this.context = context;
    }

    @Override
    public void onResult(io.sentry.OooO0o0 scope) {
        ooOoOO.OooO0o(scope, "scope");

        io.sentry.protocol.Oooo000 sentryUser = new io.sentry.protocol.Oooo000();

        // User and context are held as Object and cast here. A null user leaves the token null.
        CSUserEntity csUser = (CSUserEntity) user;
        String token = csUser != null ? csUser.getToken() : null;
        String deviceId = null;

        sentryUser.OooOO0o = token;
        Context ctx = (Context) context;
        // A null context leaves deviceId null. Both fields are still set on the Sentry user.
        if (ctx != null) {
            deviceId = DeviceIdHelper.getDeviceId(ctx);
        }

        sentryUser.OooOOO0 = deviceId;
        scope.OooO0o0(sentryUser);
    }
}
