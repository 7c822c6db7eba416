/*
 * Writes a ZIP archive entry by entry. putNextEntry builds an entry's central and local headers,
 * writes the local header to target and builds an encoder chain: optional deflate over a plain or
 * cipher stage over a byte counter. write passes uncompressed bytes through the CRC and that
 * chain. finishEntry puts sizes and CRC into both headers, records them in fileTable and may add a
 * data descriptor. close writes the remaining archive data and closes target. currentHeader,
 * localHeader, encoder, crc and bytesWritten are per-entry state, so finishEntry has to run before
 * each new putNextEntry.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public final class ZipArchiveOutputStream extends OutputStream {
    /**
     * Collects each finished entry's local and central headers, the zip64 flag and the end record
     * used by close.
     */
    public ZipArchiveModel fileTable;
    /**
     * Password for encrypted entries; putNextEntry throws when it is null or empty and encryption
     * is requested.
     */
    public char[] password;
    /**
     * Only null-checked in putNextEntry; header bytes are written through buffers.rawIo.
     */
    public LittleEndianIo writer;
    /**
     * Set by close, after which every write throws IOException.
     */
    public boolean streamClosed;

    /**
     * Outermost stream of the current entry's chain; write sends data here and finishEntry closes
     * it.
     */
    public CompressingStream encoder;
    /**
     * Only null-checked in putNextEntry.
     */
    public HeaderFactory charsetHolder;
    /**
     * CRC of the current entry's uncompressed bytes, updated in write and reset in finishEntry.
     */
    public CRC32 crc;
    /**
     * Local header of the entry in progress, copied from currentHeader when the entry starts.
     */
    public LocalEntryHeader localHeader;
    /**
     * Central directory header of the entry in progress, returned by finishEntry.
     */
    public VersionedEntry currentHeader;
    /**
     * Uncompressed byte count of the current entry, which becomes its uncompressed size.
     */
    public long bytesWritten;
    /**
     * True after finishEntry; close finishes a pending entry only while this is false.
     */
    public boolean entryFinished;

    /**
     * Supplies the file name charset, the flag handed to cipher streams and the deflate buffer
     * size.
     */
    public DecodeOptions config;
    /**
     * Destination of all archive bytes; its byte count, or the split file pointer, gives header
     * offsets.
     */
    public CountingOutputStream2 target;
    /**
     * Holds the scratch byte buffer and LittleEndianIo used for header fields, and writes the
     * closing archive data.
     */
    public ZipHeaderWriter buffers;

    /**
     * closeEntry runs first, before the compressed size is read from the inner entry stream's
     * count, so that count is complete when it is copied into both headers.
     */
    public final VersionedEntry finishEntry() throws IOException {
        encoder.closeEntry();
        long compressedSize = encoder.cipherStream.entryStream.bytesWritten;
        currentHeader.compressedSize = compressedSize;
        localHeader.compressedSize = compressedSize;
        // bytesWritten was summed in write before any compression, so it is the uncompressed size.
        long uncompressedSize = bytesWritten;
        currentHeader.uncompressedSize = uncompressedSize;
        localHeader.uncompressedSize = uncompressedSize;
        boolean ready = true;
        // For AES entries the computed CRC is stored only when the AES version compares equal to
        // 1; otherwise both headers keep the CRC they already had.
        if (currentHeader.encrypted && currentHeader.encryptionMethod.equals(ZipEncryptionType.AES)) {
            ready = EnumValues.isSame(currentHeader.aesExtraField.aesVersion, 1);
        }
        long actualCrc = crc.getValue();
        if (ready) {
            currentHeader.crc = actualCrc;
            localHeader.crc = actualCrc;
        }
        // Entries reach the central directory only here, so an entry that never passes through
        // finishEntry is missing from the archive index.
        fileTable.localFileHeaders.add(localHeader);
        fileTable.centralDirectory.fileHeaders.add(currentHeader);

        // When the local header announced a data descriptor, the real CRC and sizes are appended
        // after the entry data.
        if (localHeader.dataDescriptorExists) {
            ZipHeaderWriter buffers = this.buffers;
            byte[] buff = (byte[]) buffers.buffer;
            LittleEndianIo writer = (LittleEndianIo) buffers.rawIo;
            CountingOutputStream2 outputStream = target;
            if (outputStream == null) {
                throw new SyncException("input parameters is null, cannot write extended local header");
            } else {
                try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                    // Data descriptor signature
                    writer.writeInt(baos, (int) 134695760L);
                    // writeLongLE fills the scratch buffer, and only its first 4 bytes are written
                    // as the CRC field.
                    LittleEndianIo.writeLongLE(localHeader.crc, buff);
                    baos.write(buff, 0, 4);
                    // Sizes take 8 bytes each when the local header moved them to a zip64 record,
                    // otherwise 4 bytes each.
                    if (localHeader.zip64SizesInExtraField) {
                        writer.writeLong(baos, localHeader.compressedSize);
                        writer.writeLong(baos, localHeader.uncompressedSize);
                    } else {
                        LittleEndianIo.writeLongLE(localHeader.compressedSize, buff);
                        baos.write(buff, 0, 4);
                        LittleEndianIo.writeLongLE(localHeader.uncompressedSize, buff);
                        baos.write(buff, 0, 4);
                    }
                    // The descriptor is built in memory and reaches target in one write.
                    outputStream.write(baos.toByteArray());
                }
            }
        }

        // Cleared so the next entry's count and CRC start from zero.
        bytesWritten = 0;
        crc.reset();
        encoder.close();
        entryFinished = true;
        return currentHeader;
    }

    /**
     * Validates the name and size rules, derives a central header from the options, copies it into
     * a local header, writes that local header to target at once and builds the encoder chain. It
     * does not finish a previous entry.
     */
    public final void putNextEntry(EncodingOptions options) throws IOException {
        // A blank name such as "  " is rejected because trim leaves length 0.
        if (options.fileNameInZip == null || options.fileNameInZip.trim().length() == 0) {
            throw new IllegalArgumentException("fileNameInZip is null or empty");
        } else if (options.compressionMethod == 1 && options.entrySize < 0 && !ZipPathUtils.isDirectoryEntry(options.fileNameInZip)
            && options.writeExtendedLocalHeader) {
            // Per the message, method 1 is store; a store entry with a negative size and a data
            // descriptor is rejected unless it is a directory.
            throw new IllegalArgumentException("uncompressed size should be set for zip entries of compression type store");
        } else {
            // The directory and time overrides below go to this new object, so the caller's
            // options keep their values.
            EncodingOptions encodingOptions = new EncodingOptions(options);
            // Directories always get method 1, no data descriptor, no encryption and size 0,
            // whatever was requested.
            if (ZipPathUtils.isDirectoryEntry(options.fileNameInZip)) {
                encodingOptions.writeExtendedLocalHeader = false;
                encodingOptions.compressionMethod = 1;
                encodingOptions.encryptFiles = false;
                encodingOptions.entrySize = 0;
            }

            // A time of 0 or less counts as unset and is replaced by the current clock, which is
            // clamped to 0 if negative.
            if (options.lastModifiedTime <= 0) {
                long now = System.currentTimeMillis();
                if (now < 0) {
                    encodingOptions.lastModifiedTime = 0;
                } else {
                    encodingOptions.lastModifiedTime = now;
                }
            }

            CountingOutputStream2 countingStream = target;
            // diskNumberStart takes the split index only for split archives and is 0 otherwise.
            boolean isSplitArchive = countingStream.isSplitArchive();
            int currentSplitDiskNumber = countingStream.getSplitIndex();
            Charset charset = config.charset;
            // getClass() throws NullPointerException on null, so this only checks that
            // charsetHolder is set; the same holds for writer below.
            charsetHolder.getClass();

            VersionedEntry header = new VersionedEntry();
            header.signature = 3;
            // The second byte becomes 0 on Windows hosts unless unixMode is set, while the first
            // byte stays 51.
            byte[] versionBytes = new byte[]{51, 3};
            if (System.getProperty("os.name").toLowerCase().contains("win") && !encodingOptions.unixMode) {
                versionBytes[1] = 0;
            }
            writer.getClass();
            header.versionMadeBy = LittleEndianIo.readShortLE(0, versionBytes);

            // Decide Zip version needed
            {
                // Later checks win. A deflated 5 GB AES entry ends at 4 and gets 51, a deflated 1
                // KB plain entry gets 20, and anything else gets 10.
                int versionNeeded = 1;
                if (encodingOptions.compressionMethod == 2) {
                    versionNeeded = 2;
                }
                // 4294967295 is the largest value a 4-byte size field holds, so larger entries
                // need zip64.
                if (encodingOptions.entrySize > 4294967295L) {
                    versionNeeded = 3;
                }
                if (encodingOptions.encryptFiles && encodingOptions.encryptionMethod.equals(ZipEncryptionType.AES)) {
                    versionNeeded = 4;
                }
                int versionKey;
                switch (versionNeeded) {
                    case 2:
                        versionKey = 20;
                        break;
                    case 3:
                        versionKey = 45;
                        break;
                    case 4:
                        versionKey = 51;
                        break;
                    default:
                        versionKey = 10;
                        break;
                }
                header.versionNeeded = versionKey;
            }

            // Compression method / AES extension
            if (encodingOptions.encryptFiles && encodingOptions.encryptionMethod == ZipEncryptionType.AES) {
                // With AES the header method becomes 3, the requested compression method moves
                // into the AES extra field, and extraFieldLength grows by 11 for that record.
                header.compressionMethod = 3;
                AesExtraField aesExt = new AesExtraField();
                int aesVersion = encodingOptions.aesVersion;
                // An aesVersion of 0 keeps the AesExtraField default.
                if (aesVersion != 0) {
                    aesExt.aesVersion = aesVersion;
                }
                int keyStrength = encodingOptions.aesKeyStrength;
                // Only key strengths 1, 2 and 3 are accepted; any other value throws.
                if (keyStrength == 1) {
                    aesExt.keyStrength = 1;
                } else if (keyStrength == 2) {
                    aesExt.keyStrength = 2;
                } else {
                    if (keyStrength != 3) {
                        throw new SyncException("invalid AES key strength");
                    }
                    aesExt.keyStrength = 3;
                }
                aesExt.compressionMethod = encodingOptions.compressionMethod;
                header.aesExtraField = aesExt;
                header.extraFieldLength += 11;
            } else {
                header.compressionMethod = encodingOptions.compressionMethod;
            }

            // Encryption requires a real method: null or NONE throws.
            if (encodingOptions.encryptFiles) {
                ZipEncryptionType encMethod = encodingOptions.encryptionMethod;
                if (encMethod == null || encMethod == ZipEncryptionType.NONE) {
                    throw new SyncException("Encryption method has to be set when encryptFiles flag is set in zip parameters");
                }
                header.encrypted = true;
                header.encryptionMethod = encMethod;
            }

            String storedFileName = encodingOptions.fileNameInZip;
            if (!ColorResolver.hasText(storedFileName)) {
                throw new SyncException("fileNameInZip is null or empty");
            }
            header.fileName = storedFileName;
            // Length counts encoded bytes, not chars: "é.txt" is 5 chars but 6 bytes in UTF-8,
            // which is used when no charset is configured.
            int fileNameLength = storedFileName.getBytes(charset == null ? IoConstants.UTF8_CHARSET : charset).length;
            header.fileNameLength = fileNameLength;

            if (!isSplitArchive) {
                currentSplitDiskNumber = 0;
            }
            header.diskNumberStart = currentSplitDiskNumber;

            // Last modified time
            header.lastModifiedTime = ColorResolver.toDosTime(encodingOptions.lastModifiedTime);

            // External file attributes
            boolean isDirectory = ZipPathUtils.isDirectoryEntry(storedFileName);
            header.directory = isDirectory;
            // The attributes stay all zero unless the host name matches Linux or macOS, where the
            // file or directory bytes are copied from ZipPathUtils, or Windows with a directory,
            // which sets bit 4 of the first byte.
            byte[] externalFileAttr = new byte[4];
            if (System.getProperty("os.name").toLowerCase().contains("nux") || System.getProperty("os.name").toLowerCase().contains("mac")) {
                if (isDirectory) {
                    System.arraycopy(ZipPathUtils.DIRECTORY_ATTRIBUTES, 0, externalFileAttr, 0, 4);
                } else {
                    System.arraycopy(ZipPathUtils.FILE_ATTRIBUTES, 0, externalFileAttr, 0, 4);
                }
            } else if (System.getProperty("os.name").toLowerCase().contains("win") && isDirectory) {
                externalFileAttr[0] = DataCodec.setBit(externalFileAttr[0], 4);
            }
            header.externalAttributes = externalFileAttr;

            // Uncompressed size
            if (encodingOptions.writeExtendedLocalHeader && encodingOptions.entrySize == -1) {
                // An unknown size of -1 with a data descriptor is written as 0 for now;
                // finishEntry supplies the real size later.
                header.uncompressedSize = 0;
            } else {
                header.uncompressedSize = encodingOptions.entrySize;
            }

            // Standard ZIP encryption takes the CRC from the options
            if (encodingOptions.encryptFiles && encodingOptions.encryptionMethod == ZipEncryptionType.ZIP_STANDARD) {
                // Standard encryption stores the caller-supplied entryCrc in the header before any
                // data is written.
                header.crc = encodingOptions.entryCrc;
            }

            // General purpose flag
            {
                // Flag bytes: bit 0 means encrypted, bits 1 and 2 come from the deflate level, bit
                // 3 means a data descriptor follows, and bit 3 of the second byte is bit 11 of the
                // word.
                boolean isEncrypted = header.encrypted;
                byte[] generalFlag = new byte[2];
                byte generalPurpose = 0;
                if (isEncrypted) {
                    generalPurpose = DataCodec.setBit(generalPurpose, 0);
                }

                int method = encodingOptions.compressionMethod;

                // Level bits apply only to method 2, and levels not listed leave bits 1 and 2
                // clear.
                if (EnumValues.isSame(2, method)) {
                    int compressionLevel = encodingOptions.compressionLevel;
                    if (EnumValues.isSame(6, compressionLevel)) {
                        generalPurpose = DataCodec.clearBit(generalPurpose, 1);
                        generalPurpose = DataCodec.clearBit(generalPurpose, 2);
                    } else if (EnumValues.isSame(8, compressionLevel)) {
                        generalPurpose = DataCodec.setBit(generalPurpose, 1);
                        generalPurpose = DataCodec.clearBit(generalPurpose, 2);
                    } else if (EnumValues.isSame(4, compressionLevel)) {
                        generalPurpose = DataCodec.clearBit(generalPurpose, 1);
                        generalPurpose = DataCodec.setBit(generalPurpose, 2);
                    } else if (EnumValues.isSame(2, compressionLevel)
                            || EnumValues.isSame(10, compressionLevel)) {
                        generalPurpose = DataCodec.setBit(generalPurpose, 1);
                        generalPurpose = DataCodec.setBit(generalPurpose, 2);
                    }
                }

                if (encodingOptions.writeExtendedLocalHeader) {
                    generalPurpose = DataCodec.setBit(generalPurpose, 3);
                }
                // Set when no charset is configured or when it equals IoConstants.DEFAULT_CHARSET.
                if (charset == null || IoConstants.DEFAULT_CHARSET.equals(charset)) {
                    generalFlag[1] = DataCodec.setBit(generalFlag[1], 3);
                }

                generalFlag[0] = generalPurpose;
                header.generalPurposeFlag = generalFlag;
            }

            // finishEntry checks the same flag on the local copy to decide whether to write a
            // descriptor.
            header.dataDescriptorExists = encodingOptions.writeExtendedLocalHeader;
            header.fileComment = encodingOptions.fileComment;
            // Assigned first because the local header copy below reads from currentHeader.
            currentHeader = header;

            // Offset of the local file header
            OutputStream activeOutputStream = countingStream.delegate;
            // The offset is taken before the local header is written, so it points at that
            // header's first byte; split output uses the current split file's pointer instead.
            header.localHeaderOffset = (activeOutputStream instanceof SplitOutputStream)
                ? ((SplitOutputStream) activeOutputStream).randomAccessFile.getFilePointer()
                : countingStream.bytesWritten;

            // Local header copied from the central header
            BaseEntry baseEntry = currentHeader;
            // Copies the fields the two headers share; generalPurposeFlag is cloned so a later
            // change to one array leaves the other alone.
            LocalEntryHeader localHeaderEntry = new LocalEntryHeader();
            localHeaderEntry.signature = 1;
            localHeaderEntry.versionNeeded = baseEntry.versionNeeded;
            localHeaderEntry.compressionMethod = baseEntry.compressionMethod;
            localHeaderEntry.lastModifiedTime = baseEntry.lastModifiedTime;
            localHeaderEntry.uncompressedSize = baseEntry.uncompressedSize;
            localHeaderEntry.fileNameLength = baseEntry.fileNameLength;
            localHeaderEntry.fileName = baseEntry.fileName;
            localHeaderEntry.encrypted = baseEntry.encrypted;
            localHeaderEntry.encryptionMethod = baseEntry.encryptionMethod;
            localHeaderEntry.aesExtraField = baseEntry.aesExtraField;
            localHeaderEntry.crc = baseEntry.crc;
            localHeaderEntry.compressedSize = baseEntry.compressedSize;
            localHeaderEntry.generalPurposeFlag = (byte[]) baseEntry.generalPurposeFlag.clone();
            localHeaderEntry.dataDescriptorExists = baseEntry.dataDescriptorExists;
            localHeaderEntry.extraFieldLength = baseEntry.extraFieldLength;
            localHeader = localHeaderEntry;

            // Write the local file header
            ZipArchiveModel tempFileTable = fileTable;
            // The local header is assembled in memory with the shared scratch buffer, then written
            // to target in one call.
            ZipHeaderWriter b = this.buffers;
            byte[] buff = (byte[]) b.buffer;
            LittleEndianIo writer = (LittleEndianIo) b.rawIo;
            try (ByteArrayOutputStream baos = new ByteArrayOutputStream()) {
                // Field order: signature, version needed, flags, method code, DOS time, CRC, two
                // sizes, name length and extra length, then the name and the extra records.
                writer.writeInt(baos, (int) HeaderSignatures.signatureOf(localHeaderEntry.signature));
                writer.writeShort(baos, localHeaderEntry.versionNeeded);
                baos.write(localHeaderEntry.generalPurposeFlag);
                writer.writeShort(baos, CompressionUtil.codeOf(localHeaderEntry.compressionMethod));
                // Only the scratch buffer's first 4 bytes are written, which gives 4-byte time,
                // CRC and size fields.
                LittleEndianIo.writeLongLE(localHeaderEntry.lastModifiedTime, buff);
                baos.write(buff, 0, 4);
                LittleEndianIo.writeLongLE(localHeaderEntry.crc, buff);
                baos.write(buff, 0, 4);
                // If either size reaches 4294967295, both size fields are written as that value,
                // the real sizes go in a zip64 record, and the whole archive is marked zip64; e.g.
                // an entrySize of 5000000000 triggers this.
                boolean shouldForce64 =
                    (localHeaderEntry.compressedSize >= 4294967295L) ||
                        (localHeaderEntry.uncompressedSize >= 4294967295L);

                if (shouldForce64) {
                    LittleEndianIo.writeLongLE(4294967295L, buff);
                    baos.write(buff, 0, 4);
                    // The buffer still holds 4294967295, so this second write repeats it for the
                    // other size field.
                    baos.write(buff, 0, 4);
                    tempFileTable.zip64Format = true;
                    localHeaderEntry.zip64SizesInExtraField = true;
                } else {
                    LittleEndianIo.writeLongLE(localHeaderEntry.compressedSize, buff);
                    baos.write(buff, 0, 4);
                    LittleEndianIo.writeLongLE(localHeaderEntry.uncompressedSize, buff);
                    baos.write(buff, 0, 4);
                    localHeaderEntry.zip64SizesInExtraField = false;
                }

                // A name without text writes length 0 and no name bytes.
                byte[] fileNameBytes = new byte[0];
                if (ColorResolver.hasText(localHeaderEntry.fileName)) {
                    fileNameBytes = localHeaderEntry.fileName.getBytes(charset == null ? IoConstants.UTF8_CHARSET : charset);
                }
                writer.writeShort(baos, fileNameBytes.length);

                int extraDataLen = 0;
                if (shouldForce64) {
                    /* (zip64 header (2), size (2), uncompressed size (8), compressed size (8)) */
                    extraDataLen = 20;
                }
                // The AES record adds 11, matching the extraFieldLength set in the AES branch.
                if (localHeaderEntry.aesExtraField != null) {
                    extraDataLen += 11;
                }
                writer.writeShort(baos, extraDataLen);

                if (fileNameBytes.length > 0) {
                    baos.write(fileNameBytes);
                }

                if (shouldForce64) {
                    // Inside the record the uncompressed size comes first and the compressed size
                    // second.
                    writer.writeShort(baos, 1);
                    writer.writeShort(baos, 16);
                    writer.writeLong(baos, localHeaderEntry.uncompressedSize);
                    writer.writeLong(baos, localHeaderEntry.compressedSize);
                }

                AesExtraField aesExtraDataRecord = localHeaderEntry.aesExtraField;
                if (aesExtraDataRecord != null) {
                    // AES record: signature, data size, version code, vendor id bytes, one
                    // key-strength byte, then the actual compression method code.
                    writer.writeShort(baos, (int) HeaderSignatures.signatureOf(aesExtraDataRecord.signature));
                    writer.writeShort(baos, aesExtraDataRecord.dataSize);
                    writer.writeShort(baos, AesVersions.codeOf(aesExtraDataRecord.aesVersion));
                    String vendorID = aesExtraDataRecord.vendorId;
                    baos.write(vendorID.getBytes(IoConstants.UTF8_CHARSET));
                    baos.write(new byte[]{(byte) AesKeyStrengths.codeOf(aesExtraDataRecord.keyStrength)});
                    int compressionMethodFromAESHeader = CompressionUtil.codeOf(aesExtraDataRecord.compressionMethod);
                    writer.writeShort(baos, compressionMethodFromAESHeader);
                }

                countingStream.write(baos.toByteArray());
            }

            // Wraps target to count the bytes the data chain writes.
            CountingOutputStream counter = new CountingOutputStream();
            counter.bytesWritten = 0;
            counter.out = countingStream;
            counter.closed = false;

            EncodingOutputStream base;
            // The innermost data stage is a plain stream when not encrypting, otherwise a cipher
            // stream chosen by method; config.flag goes to either cipher stream.
            if (!encodingOptions.encryptFiles) {
                base = new PlainEntryStream(counter, encodingOptions, null, true);
            } else {
                char[] pwd = password;
                // An empty password array is rejected just like null.
                if (pwd == null || pwd.length == 0) {
                    throw new SyncException("password not set");
                }
                ZipEncryptionType encMethod = encodingOptions.encryptionMethod;
                boolean useUtf8 = config.flag;
                if (encMethod == ZipEncryptionType.AES) {
                    CryptoOutputStream alt = new CryptoOutputStream(counter, encodingOptions, pwd, useUtf8);
                    // The AES stream starts with a fresh 16-byte buffer and no pending bytes.
                    alt.buffer = new byte[16];
                    alt.pendingLength = 0;
                    base = alt;
                } else if (encMethod == ZipEncryptionType.ZIP_STANDARD) {
                    base = new StandardCipherStream(counter, encodingOptions, pwd, useUtf8);
                } else if (encMethod == ZipEncryptionType.ZIP_STANDARD_VARIANT_STRONG) {
                    // The strong variant is refused, and any other unknown method throws as well.
                    throw new SyncException(ZipEncryptionType.ZIP_STANDARD_VARIANT_STRONG + " encryption method is not supported");
                } else {
                    throw new SyncException("Invalid encryption method");
                }
            }
            CompressingStream encoder;
            // Method 2 wraps the stage in a Deflater built with nowrap true, which emits raw
            // deflate data without a zlib header or checksum, using a buffer of config.count
            // bytes; other methods pass bytes straight through.
            if (encodingOptions.compressionMethod == 2) {
                DeflateEntryStream deflated = new DeflateEntryStream(base);
                int compressionLevel = EnumValues.deflaterLevel(encodingOptions.compressionLevel);
                deflated.deflater = new Deflater(compressionLevel, true);
                deflated.buffer = new byte[config.count];
                encoder = deflated;
            } else {
                encoder = new WrapperAdapter(base);
            }

            // From here on write feeds this chain, and entryFinished false tells close to finish
            // this entry.
            this.encoder = encoder;
            entryFinished = false;
        }
    }

    /**
     * Finishes a pending entry, stores the current offset in endRecord.timestamp, lets
     * buffers.finalizeArchive write the rest of the archive to target, then closes target; any
     * write after this throws.
     */
    @Override
    public final void close() throws IOException {
        if (!entryFinished) {
            finishEntry();
        }
        ZipArchiveModel fileTable = this.fileTable;
        SerializedEntry endOfCentralDirectoryRecord = fileTable.endRecord;
        CountingOutputStream2 currentOutputStream = target;
        OutputStream base = currentOutputStream.delegate;
        // Read before finalizeArchive writes anything, so it marks the first byte after the last
        // entry's data.
        endOfCentralDirectoryRecord.timestamp = (base instanceof SplitOutputStream)
            ? ((SplitOutputStream) base).randomAccessFile.getFilePointer()
            : currentOutputStream.bytesWritten;
        Charset charset = config.charset;
        ZipHeaderWriter buffers = this.buffers;
        buffers.finalizeArchive(fileTable, currentOutputStream);
        currentOutputStream.close();
        streamClosed = true;
    }

    /**
     * Only the low 8 bits of b are written; e.g. 0x1FF writes 0xFF.
     */
    @Override
    public final void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public final void write(byte[] b) throws IOException {
        write(b, 0, b.length);
    }

    /**
     * Each call first checks for a closed stream, then updates the CRC and bytesWritten with the
     * uncompressed input and hands it to the encoder, so finishEntry gets the CRC and uncompressed
     * size here and the compressed size from the chain's counter.
     */
    @Override
    public final void write(byte[] buff, int off, int len) throws IOException {
        if (streamClosed) {
            throw new IOException("Stream is closed");
        }
        crc.update(buff, off, len);
        encoder.write(buff, off, len);
        bytesWritten += len;
    }
}
