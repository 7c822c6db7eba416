/*
 * Callable whose result depends on its kind: kind 0 resolves the local host address, and any other
 * kind returns a new empty list. HostnameCache builds it with kind 0.
 */
package com.calvotro.daysmatter.cosmi;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class AddressLookupTask implements Callable {
    public final int kind;

    public AddressLookupTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object call() throws UnknownHostException {
        switch (kind) {
            case 0:
                return InetAddress.getLocalHost();
            default:
                return new ArrayList<>();
        }
    }
}
