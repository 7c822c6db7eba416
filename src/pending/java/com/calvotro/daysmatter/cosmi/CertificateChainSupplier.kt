/*
 * When invoked, returns the chain as cleaned for hostname by cert's trust manager. If there is no
 * manager or it returns null, the resolved chain is used unchanged. Every entry is cast to
 * X509Certificate.
 */
package com.calvotro.daysmatter.cosmi

import java.security.cert.Certificate
import java.security.cert.X509Certificate

class CertificateChainSupplier(
    private val cert: TrustCertificate,
    private val resolvedCertChain: List<Certificate>,
    private val hostname: String,
) : () -> List<X509Certificate> {

    override fun invoke(): List<X509Certificate> {
        val trustManager = cert.trustManager
        val cleanedCertChain = trustManager?.cleanedChain(hostname, resolvedCertChain)

        return (cleanedCertChain ?: resolvedCertChain).map { it as X509Certificate }
    }
}
