package com.calvotro.daysmatter.cosmi;

/**
 * The binding to a vendor's device-ID service: the context that bound it, the connection, and the
 * service interface once connected (null until then and after a disconnect).
 */
public final class DeviceServiceHolder {
    public Object context;
    public Object connection;
    public Object serviceAdapter;
}
