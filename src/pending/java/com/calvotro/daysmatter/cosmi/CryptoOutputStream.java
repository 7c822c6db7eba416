/*
 * An output stream that writes the encryption context's prefix and suffix to the raw output, sends
 * data on to the parent stream in 16-byte multiples, and ends with a 10-byte truncated MAC. Writes
 * are buffered so that each super.write carries whole blocks, except the final flush in finish.
 * finish must be called to flush the tail and write the MAC.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;

public final class CryptoOutputStream extends EncodingOutputStream<EncryptionContext> {
    /**
     * Holds bytes not yet passed on; only the first pendingLength bytes are live, and between
     * calls there are always fewer than 16.
     */
    public byte[] buffer;
    public int pendingLength;

    public CryptoOutputStream(CountingOutputStream output, EncodingOptions encodingOptions, char[] password,
        boolean useLegacy) throws IOException {
        super(output, encodingOptions, password, useLegacy);
        this.buffer = new byte[16];
    }

    @Override
    public final ByteSource createEncoder(EncodingOptions encodingOptions, char[] password,
        boolean legacyMode) throws IOException {
        EncryptionContext encryptionContext = new EncryptionContext(password, encodingOptions.iterations, legacyMode);
        // The prefix and suffix go straight to output, ahead of any encoded data.
        output.write(encryptionContext.prefix);
        output.write(encryptionContext.suffix);
        return encryptionContext;
    }

    @Override
    public final void write(int value) throws IOException {
        byte[] buffer = new byte[1];
        buffer[0] = (byte) value;
        // Single bytes take the buffered path, so block alignment is kept.
        write(buffer, 0, 1);
    }

    @Override
    public final void write(byte[] buffer) throws IOException {
        write(buffer, 0, buffer.length);
    }

    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        int available = 16 - this.pendingLength;
        byte[] temp;
        // Example: with pendingLength 5 and a length of 40, 11 bytes fill the buffer and go out as
        // 16, 16 bytes go out directly, and the last 13 are buffered.
        if (length >= available) {
            System.arraycopy(data, offset, this.buffer, this.pendingLength, 16 - this.pendingLength);
            temp = this.buffer;
            super.write(temp, 0, temp.length);
            // pendingLength still holds its old value here, so available is unchanged from above.
            available = 16 - this.pendingLength;
            this.pendingLength = 0;
            length -= available;
            if (length != 0) {
                int segmentSize = length % 16;
                if (segmentSize != 0) {
                    temp = this.buffer;
                    // This copies the final segmentSize bytes of the input, which is the part past
                    // the last whole block.
                    System.arraycopy(data, offset + (length + available) - segmentSize, temp, 0, segmentSize);
                    this.pendingLength = segmentSize;
                    length -= segmentSize;
                }
            }
            // length is now a multiple of 16, possibly 0, starting right after the bytes used to
            // fill the buffer.
            super.write(data, offset + available, length);
            return;
        }
        // Fewer bytes than the free space: they only join the buffer, and nothing reaches the
        // parent.
        System.arraycopy(data, offset, this.buffer, this.pendingLength, length);
        this.pendingLength += length;
    }

    @Override
    public final void finish() throws IOException {
        if (this.pendingLength != 0) {
            // This tail of 1 to 15 bytes is the only write shorter than a block.
            super.write(this.buffer, 0, this.pendingLength);
            this.pendingLength = 0;
        }
        MacCalculator hmac = ((EncryptionContext) this.encoder).hmac;
        // MAC input still queued in the calculator is processed before the digest is taken.
        if (hmac.pendingData.size() > 0) {
            hmac.updateMac(0);
        }
        byte[] digest = hmac.mac.doFinal();
        // Only the first 10 digest bytes are kept; they go to the raw output after all data and
        // before super.finish.
        byte[] signature = new byte[10];
        System.arraycopy(digest, 0, signature, 0, 10);
        this.output.write(signature, 0, 10);
        super.finish();
    }
}
