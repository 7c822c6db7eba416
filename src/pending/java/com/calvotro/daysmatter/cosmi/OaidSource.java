/*
 * Acts as an OAID lookup through the shared IdentifierClient and as a value supplier whose kind
 * selects a setting. getOaid returns null for a null context or an unsupported device. When no
 * OAID is cached, it queries once, registers a content observer only if none exists yet, and then
 * rereads the cached field.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.net.Uri;

public final class OaidSource implements IdProvider, ValueSupplier2 {
    public final int kind;

    public OaidSource(int value) {
        this.kind=value;
    }

    @Override
    public String getOaid(Context context) {
        if (context != null) {
            String oaid = null;
            IdentifierClient.getInstance(context).getClass();
            if (!IdentifierClient.isSupported) {
                return null;
            }
            IdentifierClient.getInstance(context).getClass();
            if (IdentifierClient.isSupported) {
                oaid = IdentifierClient.oaid;
                if (oaid == null) {
                    // The field is read again after the query, since the query may have filled it.
                    IdentifierClient.queryId(0);
                    // Watch the identifier provider for later OAID changes
                    if (IdentifierClient.oaidObserver == null) {
                        Context appContext = IdentifierClient.appContext;
                        IdentifierClient.oaidObserver = new IdObserver(IdentifierClient.instance, 0);
                        appContext.getContentResolver()
                                .registerContentObserver(Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                true, IdentifierClient.oaidObserver);
                    }
                    oaid = IdentifierClient.oaid;
                }
            }
            return oaid;
        }
        return null;
    }

    @Override
    public Object getValue() {
        // Kind 1 returns a long setting from the measurement settings. Any other kind, such as 0,
        // returns the per-user feature flag.
        switch (this.kind) {
            case 1:
                return ((MeasurementSettings) DxProvider.INSTANCE.get()).getLongSetting2();
            default:
                return ((FeatureFlags2) RxSupplier.INSTANCE.get()).isEnabledForUser();
        }
    }
}
