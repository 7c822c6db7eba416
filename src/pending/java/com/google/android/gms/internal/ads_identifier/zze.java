/*
 * Turns a binder into the advertising-ID service interface. A null binder gives null. An object
 * registered in the same process under that descriptor is returned directly when it implements
 * RemoteConfigService. Any other binder is wrapped in a new RemoteConfigServiceProxy. Subclasses
 * supply the three abstract service calls.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.calvotro.daysmatter.cosmi.RemoteConfigService;
import com.calvotro.daysmatter.cosmi.RemoteConfigServiceProxy;

public abstract class zze extends zzb implements RemoteConfigService {
    public static RemoteConfigService zza(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        // queryLocalInterface returns null for a binder from another process, so that case falls
        // through to the proxy.
        if (queryLocalInterface instanceof RemoteConfigService) {
            return (RemoteConfigService) queryLocalInterface;
        }
        return new RemoteConfigServiceProxy(iBinder);
    }

    @Override
    public abstract String zzc() throws RemoteException;

    public abstract boolean zzd() throws RemoteException;

    @Override
    public abstract boolean zze(boolean z) throws RemoteException;
}
