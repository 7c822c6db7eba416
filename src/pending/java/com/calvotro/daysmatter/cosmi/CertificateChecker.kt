/*
 * Invoking it hands the target host and source certificates to the owner's non-null cleaner.
 */
package com.calvotro.daysmatter.cosmi

class CertificateChecker(
    val owner: TrustCertificateHolder,
    val certificateSource: CertificateSource,
    val params: CertificateParams
) : () -> Any {

    override fun invoke() =
        owner.cleaner!!.clean(params.target.host, certificateSource.certificates)
}
