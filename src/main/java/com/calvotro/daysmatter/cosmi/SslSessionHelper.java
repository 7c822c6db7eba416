/*
 * Turns on TLS session tickets for the socket, so later handshakes can resume a session.
 */
package com.calvotro.daysmatter.cosmi;

import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class SslSessionHelper {
    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
