/*
 * Reads an AES-encrypted zip entry. initDecrypter reads the salt and two verifier bytes, derives
 * key material with PBKDF2 and fails unless the verifier matches. checkAuthenticationCode compares
 * a trailing 10-byte code with the HMAC-SHA1 built from that key material. Reads are served in
 * whole 16-byte blocks, with leftovers kept in buffer and its counters shared by read and
 * copyFromBuffer.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class AesZipInputStream extends InflaterInputStreamBase {
    public byte[] buffer;
    public int bufferLength;
    public int bufferPosition;
    /**
     * offset, remaining and bytesRead are reset by each read call, and copied holds the size of
     * the latest copy.
     */
    public int copied;
    public int offset;
    public int remaining;
    public byte[] singleByteBuffer;
    public int bytesRead;

    @Override
    public final void checkAuthenticationCode(InputStream inputStream, int i) throws IOException {
        byte[] bArr = new byte[10];
        int readFully = ColorResolver.readFully(inputStream, bArr);
        // Fewer than 10 stored bytes means the entry data is truncated.
        if (readFully != 10) {
            throw new SyncException("Invalid AES Mac bytes. Could not read sufficient data");
        }
        HmacState hmacState = ((CipherState) this.cipherState).hmacState;
        if (hmacState.pendingData.size() > 0) {
            hmacState.flushPending(i);
        }
        byte[] macBytes = hmacState.mac.doFinal();
        byte[] expected = new byte[10];
        // Only the first 10 bytes of the MAC result are compared.
        System.arraycopy(macBytes, 0, expected, 0, 10);
        if (!Arrays.equals(bArr, expected)) {
            throw new IOException("Reached end of data for this entry, but aes verification failed");
        }
    }

    @Override
    public final Decrypter initDecrypter(LocalFileHeader localFileHeader, char[] cArr, boolean z) throws IOException {
        AesExtraDataRecord aesExtraDataRecord = localFileHeader.aesExtraData;
        if (aesExtraDataRecord == null) {
            throw new IOException("invalid aes extra data record");
        }
        int i = aesExtraDataRecord.aesStrength;
        if (i == 0) {
            throw new IOException("Invalid aes key strength in aes extra data record");
        }
        // The salt length depends on the strength; salt and verifier are taken from the stream
        // here, ahead of the encrypted data.
        byte[] bArr = new byte[KeySizeUtil.getSaltLength(i)];
        readFully(bArr);
        byte[] bArr2 = new byte[2];
        readFully(bArr2);
        CipherState cipherState = new CipherState();
        cipherState.version = 1;
        cipherState.iv = new byte[16];
        cipherState.counterBlock = new byte[16];
        if (cArr != null && cArr.length > 0) {
            int i2 = aesExtraDataRecord.aesStrength;
            byte[] derivePbkdf2Key = CryptoHelper.derivePbkdf2Key(bArr, cArr, i2, z);
            byte[] bArr3 = new byte[2];
            // The key material holds the cipher key, then the MAC key, then two verifier bytes, so
            // the verifier starts at key length plus MAC length.
            System.arraycopy(derivePbkdf2Key, KeySizeUtil.getMacLength(i2) + KeySizeUtil.getKeyLength(i2), bArr3, 0, 2);
            if (Arrays.equals(bArr2, bArr3)) {
                cipherState.keySchedule = CryptoHelper.expandAesKey(i2, derivePbkdf2Key);
                byte[] bArr4 = new byte[KeySizeUtil.getMacLength(i2)];
                System.arraycopy(derivePbkdf2Key, KeySizeUtil.getKeyLength(i2), bArr4, 0, bArr4.length);
                HmacState hmacState = new HmacState("HmacSHA1");
                hmacState.init(bArr4);
                cipherState.hmacState = hmacState;
                return cipherState;
            }
            throw new SyncException("Wrong Password");
        }
        throw new SyncException("empty or null password provided for AES decryption");
    }

    public final void copyFromBuffer(int i, byte[] bArr) {
        // Copies min(remaining, bufferLength) bytes to bArr at i and advances all counters by that
        // amount. With remaining 5 and bufferLength 12, it copies 5 bytes and leaves 7 buffered.
        int i2 = this.remaining;
        int i3 = this.bufferLength;
        if (i2 >= i3) {
            i2 = i3;
        }
        this.copied = i2;
        System.arraycopy(this.buffer, this.bufferPosition, bArr, i, i2);
        int i4 = this.copied;
        this.bufferPosition += i4;
        int i5 = this.bufferPosition;
        if (i5 >= 15) {
            i5 = 15;
        }
        this.bufferPosition = i5;
        this.bufferLength -= i4;
        if (this.bufferLength <= 0) {
            this.bufferLength = 0;
        }
        this.bytesRead += i4;
        this.remaining -= i4;
        this.offset += i4;
    }

    @Override
    public final int read() throws IOException {
        // The byte is masked to 0..255, so only -1 signals end of stream.
        byte[] bArr = this.singleByteBuffer;
        if (read(bArr, 0, bArr.length) == -1) {
            return -1;
        }
        return bArr[0] & 0xFF;
    }

    public AesZipInputStream(SourceStream sourceStream, LocalFileHeader localFileHeader, char[] cArr, int i, boolean z) throws IOException {
        super(sourceStream, localFileHeader, cArr, i, z);
    }

    @Override
    public final int read(byte[] bArr) throws IOException {
        return read(bArr, 0, bArr.length);
    }

    // Short reads go through the 16-byte block buffer; the rest is read in whole blocks.
    @Override
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        this.remaining = i2;
        this.offset = i;
        this.bytesRead = 0;
        // Leftovers from an earlier short read are served first; if they cover the request,
        // nothing more is read.
        if (this.bufferLength != 0) {
            copyFromBuffer(i, bArr);
            if (this.bytesRead == i2) {
                return i2;
            }
        }
        // A request under 16 bytes refills the buffer. At end of stream it returns any bytes
        // already copied, otherwise -1.
        if (this.remaining < 16) {
            byte[] bArr2 = this.buffer;
            int read = super.read(bArr2, 0, bArr2.length);
            this.bufferPosition = 0;
            if (read == -1) {
                this.bufferLength = 0;
                int i3 = this.bytesRead;
                if (i3 > 0) {
                    return i3;
                }
                return -1;
            }
            this.bufferLength = read;
            copyFromBuffer(this.offset, bArr);
            if (this.bytesRead == i2) {
                return i2;
            }
        }
        int i4 = this.offset;
        int i5 = this.remaining;
        // Only a multiple of 16 goes straight to the caller. With 37 bytes left, 32 are read and
        // the other 5 are left for a later call.
        int read2 = super.read(bArr, i4, i5 - (i5 % 16));
        if (read2 == -1) {
            int i6 = this.bytesRead;
            if (i6 > 0) {
                return i6;
            }
            return -1;
        }
        return read2 + this.bytesRead;
    }
}
