package com.calvotro.daysmatter.cosmi

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

/** Maps a certificate to the expected issuer certificate from a set of CA certificates.  */
class CertificateTrustIndex(vararg caCerts: X509Certificate) : CertificateMapper {
    /**
     * Multimap from the subject (stored as a X500Principal) to the
     * certificate. Duplicates are possible as a subject may be
     * associated with multiple certificates.
     */
    val issuerCertificates: LinkedHashMap<X500Principal, MutableSet<X509Certificate>> =
        LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()

    /**
     * Certificates are grouped by subject; the same certificate given twice is kept once in the
     * set.
     */
    init {
        for (caCert: X509Certificate in caCerts) {
            val subject: X500Principal = caCert.subjectX500Principal
            val principals = issuerCertificates.getOrPut(subject) { mutableSetOf() }
            principals.add(caCert)
        }
    }

    override fun map(cert: X509Certificate): X509Certificate? {
        // Check if the issuer of the cert is known.
        val issuer: X500Principal = cert.issuerX500Principal
        // No CA with a subject equal to this issuer means no candidate, so null comes back without
        // any signature check.
        val caCert: MutableSet<X509Certificate> = issuerCertificates[issuer] ?: return null

        // Use the certificates indexed by subject. If there are duplicates,
        // then try each certificate.
        return caCert.firstOrNull {
            // Any failure of verify counts as "not this CA", and the next certificate with the
            // same subject is tried. Null when none verifies.
            try {
                cert.verify(it.publicKey)
                true
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * Equality covers the whole index, so two indexes built from the same CA set are equal
     * whatever the vararg order.
     */
    override fun equals(other: Any?): Boolean {
        return other === this ||
            (other is CertificateTrustIndex &&
                other.issuerCertificates == this.issuerCertificates)
    }

    override fun hashCode(): Int {
        return issuerCertificates.hashCode()
    }
}
