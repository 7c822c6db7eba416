/*
 * Mutable builder for FileComplianceOptions. Its fields are set directly, and build checks that
 * the owner, the purpose and both flag bits are present before constructing.
 */
package com.calvotro.daysmatter.cosmi;

public final class FileSpecBuilder extends CertificateCleaner {
    public byte flags;

    public String fileOwner;

    public boolean skipChecks;

    public FilePurpose filePurpose;

    public FileSpecBuilder() {
        super(0);
    }

    public final FileComplianceOptions build() {
        // flags must equal 3, meaning bits 1 and 2 are both set. On failure each gap is named: for
        // example, flags 1 with an owner set and a null purpose gives "Missing required
        // properties: skipChecks filePurpose".
        if (this.flags == 3 && this.fileOwner != null && this.filePurpose != null) {
            return new FileComplianceOptions(this.fileOwner, this.skipChecks, filePurpose);
        } else {
            StringBuilder sb = new StringBuilder();
            if (this.fileOwner == null) {
                sb.append(" fileOwner");
            }

            if ((this.flags & 1) == 0) {
                sb.append(" hasDifferentDmaOwner");
            }

            if ((this.flags & 2) == 0) {
                sb.append(" skipChecks");
            }

            if (this.filePurpose == null) {
                sb.append(" filePurpose");
            }

            throw new IllegalStateException("Missing required properties:" + sb);
        }
    }
}
