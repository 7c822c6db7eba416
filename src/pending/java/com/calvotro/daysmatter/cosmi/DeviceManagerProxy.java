/*
 * Binds lazily to the wear engine's device-manager service and forwards calls to it. ensureBound,
 * under lock, checks service status, queries binder 1, wraps it as a DeviceManager and links the
 * DeathRecipientHandler; a and b then call through the cached manager. The cached manager is
 * cleared either when the binder dies, through the handler, or by reset, which is reachable
 * through the release-connection callback registered in the constructor. Each forwarding method
 * converts IllegalStateException and RemoteException into WearEngineException.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.IBinder;
import android.os.RemoteException;

import com.huawei.wearengine.DeviceManager;
import com.huawei.wearengine.OooO00o;
import com.huawei.wearengine.WearEngineClientInner;
import com.huawei.wearengine.WearEngineException;
import com.huawei.wearengine.device.Device;

import java.lang.ref.WeakReference;
import java.util.List;

public final class DeviceManagerProxy implements DeviceManager, Resettable {
    public static volatile DeviceManagerProxy instance;
    public final DeathRecipientHandler deathRecipient;
    /**
     * Guards binding so that only one thread queries, wraps and links the binder while manager is
     * still null.
     */
    public final Object lock;
    public DeviceManager manager;

    public DeviceManagerProxy() {
        this.lock = new Object();
        this.deathRecipient = new DeathRecipientHandler();
        this.deathRecipient.proxy = this;
        this.manager = null;
        // A weak reference lets the registered callback refer to this proxy without keeping it
        // reachable.
        WeakReference<Resettable> resettableManager = new WeakReference<>(this);
        WearEngineClientInner.getInstance().addReleaseConnectionCallback(new OooO00o<>(resettableManager));
    }

    /**
     * Does nothing while a manager is cached. Otherwise it binds, throwing WearEngineException(2)
     * when no binder comes back; linkToDeath can throw RemoteException, which the callers convert.
     */
    public final void ensureBound() throws RemoteException {
        synchronized (this.lock) {
            if (this.manager == null) {
                WearEngineClientInner.getInstance().synCheckServiceStatus();
                IBinder binder = WearEngineClientInner.getInstance().queryBinder(1);
                if (binder == null) {
                    throw new WearEngineException(2);
                }
                this.manager = DeviceManager.Stub.asInterface(binder);
                // Linking only after the assignment means a later death of this binder clears
                // exactly the manager stored here.
                this.manager.asBinder().linkToDeath(this.deathRecipient, 0);
            }
        }
    }

    @Override
    public final List<Device> a() {
        try {
            ensureBound();
            // Copied to a local because the death handler or reset can null the field after
            // ensureBound returns; a null here falls through to error 6.
            DeviceManager manager = this.manager;
            if (manager != null) {
                return manager.a();
            }
        } catch (IllegalStateException e) {
            throw WearEngineException.convertIllegalStateException(e);
        } catch (RemoteException unused) {
            // Remote failures are logged and then reported as error 12 rather than rethrown as
            // RemoteException.
            OooO00o.OooO0Oo("DeviceServiceProxy", "send RemoteException");
            throw new WearEngineException(12);
        }
        throw new WearEngineException(6);
    }

    @Override
    public final boolean b() {
        try {
            ensureBound();
            DeviceManager manager = this.manager;
            if (manager != null) {
                return manager.b();
            }
        } catch (IllegalStateException e) {
            throw WearEngineException.convertIllegalStateException(e);
        } catch (RemoteException unused) {
            OooO00o.OooO0Oo("DeviceServiceProxy", "send RemoteException");
            throw new WearEngineException(12);
        }
        throw new WearEngineException(6);
    }

    @Override
    public final void reset() {
        this.manager = null;
    }

    @Override
    public final IBinder asBinder() {
        return null;
    }
}
