/*
 * Immutable ComplianceOptions value holding a file owner, a skip-checks flag and a file purpose,
 * with hasDifferentDmaOwner fixed at false. equals, hashCode and toString follow that same set of
 * fields, so two instances with equal owner, flag and purpose are interchangeable as map keys.
 */
package com.calvotro.daysmatter.cosmi;

public final class FileComplianceOptions extends ComplianceOptions {
    public final FilePurpose filePurpose;
    public final String fileOwner;
    public final boolean skipChecks;

    public FileComplianceOptions(String fileOwner, boolean skipChecks, FilePurpose filePurpose) {
        this.fileOwner = fileOwner;
        this.skipChecks = skipChecks;
        this.filePurpose = filePurpose;
    }

    @Override
    public final FilePurpose filePurpose() {
        return this.filePurpose;
    }

    @Override
    public final String fileOwner() {
        return this.fileOwner;
    }

    @Override
    public final boolean hasDifferentDmaOwner() {
        return false;
    }

    @Override
    public final boolean skipChecks() {
        return this.skipChecks;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any ComplianceOptions can compare equal, not only this class, as long as its accessors
        // match; fileOwner and filePurpose must be non-null because both are dereferenced here.
        if ((o instanceof ComplianceOptions)) {
            ComplianceOptions other = (ComplianceOptions) o;
            String other_fileOwner = other.fileOwner();
            if (!this.fileOwner.equals(other_fileOwner)) {
                return false;
            }
            boolean other_hasDifferentDmaOwner = other.hasDifferentDmaOwner();
            // Because this side always reports false, an other with true can never be equal.
            if (other_hasDifferentDmaOwner) {
                return false;
            }
            boolean other_skipChecks = other.skipChecks();
            if (this.skipChecks != other_skipChecks) {
                return false;
            }
            FilePurpose other_filePurpose = other.filePurpose();
            if (!this.filePurpose.equals(other_filePurpose)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the Boolean.hashCode convention: 1237 for the constant-false DMA owner flag, and
        // 1231 or 1237 for skipChecks true or false.
        return (((((this.fileOwner.hashCode() ^ 1000003) * 1000003) ^ 1237) * 1000003) ^ (this.skipChecks ? 1231 : 1237)) * 583896283 ^ this.filePurpose.hashCode();
    }

    @Override
    public final String toString() {
        String filePurpose_str = String.valueOf(this.filePurpose);
        return "FileComplianceOptions{fileOwner=" + this.fileOwner + ", hasDifferentDmaOwner=false, skipChecks=" + this.skipChecks + ", dataForwardingNotAllowedResolver=null, multipleProductIdGroupsResolver=null, filePurpose=" + filePurpose_str + "}";
    }
}
