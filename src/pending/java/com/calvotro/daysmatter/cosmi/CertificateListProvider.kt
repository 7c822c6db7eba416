package com.calvotro.daysmatter.cosmi

import java.security.cert.X509Certificate

/**
 * Returns the certificates of the connection's handshake as [X509Certificate]s.
 */
internal fun SecureConnection.certificateList(): List<X509Certificate> {
    // Throws when there is no handshake, and the cast fails on certificates that are not X.509.
    val localCertificates = handshake!!.certificates()
    return localCertificates.map { it as X509Certificate }
}
