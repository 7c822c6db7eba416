package com.calvotro.daysmatter.cosmi

import java.security.cert.X509Certificate

/**
 * A mapper interface that maps given certificates to others.
 */
interface CertificateMapper {
    /**
     * Maps the given certificate to another one.
     *
     * @param certificate The certificate to map.
     * @return The mapped certificate.
     */
    fun map(certificate: X509Certificate): X509Certificate?
}
