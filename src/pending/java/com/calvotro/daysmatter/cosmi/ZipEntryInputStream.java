/*
 * Reads the entries of a ZIP stream one at a time. readLocalFileHeader parses the next local
 * header and builds a chain: an EntrySource over input bounded by the entry's data length, a
 * decryption stream chosen by encryption method, and an inflating or pass-through stream kept in
 * decompressor. read pulls bytes through that chain and feeds them to crc. At the entry's end,
 * read calls readDataDescriptor to verify the CRC and clear currentEntry. Callers must call
 * readLocalFileHeader before each entry; until then, and after each entry ends, read returns -1.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Inflater;

public final class ZipEntryInputStream extends InputStream {
   public final char[] password;
   public boolean closed = false;
   public InflaterStreamBase decompressor;
   public ZipEntryInfo currentEntry;
   /**
    * The 4096-byte pushback capacity lets readDataDescriptor hand bytes back to input through
    * decompressor.pushBack before the next header is parsed.
    */
   public final PushbackInputStream input;
   public final LocalHeaderReader headerReader = new LocalHeaderReader();
   public final CRC32 crc = new CRC32();
   /**
    * Set to true by each readLocalFileHeader call that finds a header; readDataDescriptor parses a
    * data descriptor only while it is false.
    */
   public boolean headerRead = false;
   /**
    * count sizes the decryptor and inflater buffers, flag is passed to the AES and standard
    * decryptors, and charset decodes names that are not flagged UTF-8.
    */
   public final DecodeOptions config;
   /**
    * True once an entry's CRC check passes, false again after the next header is parsed; available
    * reports 0 while it is set.
    */
   public boolean entryEnded = false;

   public ZipEntryInputStream(ZipSourceStream source, char[] password) {
      this.input = new PushbackInputStream(source, 4096);
      this.password = password;
      this.config = new DecodeOptions(4096, true);
   }

   /**
    * Runs when the decompressor reports the end of an entry. It returns rem bytes to input, may
    * read the trailing data descriptor, and then compares the entry's CRC with the one accumulated
    * by read. A mismatch throws SyncException; a match closes out the entry.
    */
   public final void readDataDescriptor() throws IOException {
      // rem bytes go back onto input through pushBack, so whatever follows this entry's data can
      // be read again by the next header parse.
      int rem = this.decompressor.countRemaining(this.input);
      this.decompressor.pushBack(this.input, rem);
      if (this.currentEntry.hasDataDescriptor && !this.headerRead) {
         boolean isZip64 = false;
         List<ExtraField> extraFields = this.currentEntry.extraFields;
         if (extraFields != null) {
            for(ExtraField extraField : extraFields) {
               // Tag 1 is the Zip64 extended-information extra field; its presence means the
               // descriptor stores 8-byte sizes instead of 4-byte ones.
               if (extraField.tag == 1L) {
                  isZip64 = true;
                  break;
               }
            }
         }

         byte[] b = new byte[4];
         ColorResolver.readBytes(this.input, b);
         LittleEndianIo io = this.headerReader.io;
         long crc32 = io.readLong(0, b);
         // The data descriptor may start with an optional signature.
         if (crc32 == 134695760L) {
            // Once the signature has been skipped, the next four bytes hold the actual CRC.
            ColorResolver.readBytes(this.input, b);
            crc32 = io.readLong(0, b);
         }

         long compressed;
         long un;
         if (isZip64) {
            byte[] longBuffer = io.longBuf;
            LittleEndianIo.readFully(this.input, longBuffer, longBuffer.length);
            compressed = io.readLong(0, longBuffer);
            LittleEndianIo.readFully(this.input, longBuffer, longBuffer.length);
            un = io.readLong(0, longBuffer);
         } else {
            compressed = io.readInt(this.input);
            un = io.readInt(this.input);
         }

         // Descriptor values replace the entry's CRC and sizes, so the check below compares
         // against them and not the header's.
         this.currentEntry.compressedSize = compressed;
         this.currentEntry.uncompressedSize = un;
         this.currentEntry.crc = crc32;
      }

      // The CRC check is skipped only for AES entries whose vendorVersion passes hasFlag(…, 2).
      // Every other entry must match what crc accumulated over the bytes read returned.
      if ((this.currentEntry.encryptionMethod != oOoo0oo0.AES || !EnumValues.hasFlag(this.currentEntry.aesRecord.vendorVersion, 2)) && this.currentEntry.crc != this.crc.getValue()) {
         if (this.currentEntry.encrypted) {
            oOoo0oo0 encInfo = this.currentEntry.encryptionMethod;
            if (oOoo0oo0.ZIP_STANDARD.equals(encInfo)) {
               ;
            }
         }

         String uencMessage = "Reached end of entry, but crc verification failed for " + this.currentEntry.fileName;
         throw new SyncException(uencMessage);
      } else {
         // With currentEntry null, further reads return -1 until the next header is opened;
         // resetting crc starts the next entry's sum from zero.
         this.currentEntry = null;
         this.crc.reset();
         this.entryEnded = true;
      }
   }

   /**
    * Parses the local header at the current input position and prepares decompressor for its data.
    * It returns null, leaving currentEntry null, when the signature is not a local header. Values
    * in lh override the CRC, sizes and directory flag read from the header.
    */
   public final ZipEntryInfo readLocalFileHeader(VersionedEntry lh) throws IOException {
      PushbackInputStream in = this.input;
      DecodeOptions config = this.config;
      Charset charset = config.charset;
      LocalHeaderReader reader = this.headerReader;
      ZipEntryInfo r = new ZipEntryInfo();
      byte[] b = new byte[4];
      LittleEndianIo io = reader.io;
      long s1 = (long) io.readInt(in);
      long s = s1;
      // Skip the split archive marker if present.
      if (s1 == 808471376L) {
         s = (long) io.readInt(in);
      }

      long length = -1L;
      // Local file header signature.
      if (s == 67324752L) {
         r.headerType = 1;
         byte[] sh = io.shortBuf;
         LittleEndianIo.readFully(in, sh, sh.length);
         r.versionNeeded = LittleEndianIo.readShort(0, sh);

         byte[] flags = new byte[2];
         if (ColorResolver.readBytes(in, flags) != flags.length) {
            throw new SyncException("Could not read enough bytes for generalPurposeFlags");
         }

         // Bit 0 of the first flag byte marks encryption and bit 3 a trailing data descriptor; bit
         // 3 of the second byte (general-purpose bit 11) marks UTF-8 names.
         r.encrypted = DataCodec.isBitSet(flags[0], 0);
         r.hasDataDescriptor = DataCodec.isBitSet(flags[0], 3);
         r.utf8 = DataCodec.isBitSet(flags[1], 3);
         // The copy is kept so bit 6 can be tested after the extra fields have been applied.
         r.flagBytes = flags.clone();

         LittleEndianIo.readFully(in, sh, sh.length);
         r.compressionMethod = SharedHelpers.compressionMethodOf(LittleEndianIo.readShort(0, sh));

         r.dosDateTime = io.readInt(in);

         ColorResolver.readBytes(in, b);
         r.crc = io.readLong(0, b);

         byte[] longBuffer = io.longBuf;
         // Zeroing longBuf before each 4-byte read means no bytes from an earlier read remain in
         // the rest of the buffer when readLong decodes it.
         Arrays.fill(longBuffer, (byte)0);
         LittleEndianIo.readFully(in, longBuffer, 4);
         r.compressedSize = io.readLong(0, longBuffer);
         Arrays.fill(longBuffer, (byte)0);
         LittleEndianIo.readFully(in, longBuffer, 4);
         r.uncompressedSize = io.readLong(0, longBuffer);

         LittleEndianIo.readFully(in, sh, sh.length);
         int nl = LittleEndianIo.readShort(0, sh);
         r.nameLength = nl;

         LittleEndianIo.readFully(in, sh, sh.length);
         r.extraLength = LittleEndianIo.readShort(0, sh);

         if (nl <= 0) {
            throw new SyncException("Invalid entry name in local file header");
         }

         byte[] nameBytes = new byte[nl];
         ColorResolver.readBytes(in, nameBytes);
         String fileName = StringDecoder.decode(nameBytes, r.utf8, charset);
         r.fileName = fileName;
         // Names ending in either slash count as directories, e.g. "docs/" or "docs\".
         r.directory = fileName.endsWith("/") || fileName.endsWith("\\");

         int extraLen = r.extraLength;
         List<ExtraField> extraFieldList = null;
         if (extraLen > 0) {
            // One to three extra bytes cannot hold a 4-byte field header, so they are skipped and
            // extraFields becomes null; with no extra bytes, extraFields is left untouched.
            if (extraLen < 4) {
               if (extraLen > 0) {
                  in.skip((long) extraLen);
               }

               extraFieldList = null;
            } else {
               byte[] efBytes = new byte[extraLen];
               ColorResolver.readBytes(in, efBytes);

               List<ExtraField> parsed;
               // A malformed extra block is not fatal: a parse error yields an empty list and the
               // entry is read without extra fields.
               try {
                  parsed = reader.parseExtraFields(extraLen, efBytes);
               } catch (Exception e) {
                  parsed = Collections.emptyList();
               }

               extraFieldList = parsed;
            }

            r.extraFields = extraFieldList;
         }

         extraFieldList = r.extraFields;
         if (extraFieldList != null && extraFieldList.size() > 0) {
            long uc = r.uncompressedSize;
            long cs = r.compressedSize;
            // findZip64Record receives the 32-bit sizes; a returned record's size replaces each
            // one unless the record holds -1 for it.
            FileRecord rec = LocalHeaderReader.findZip64Record(r.extraFields, reader.io, uc, cs, 0L, 0);
            if (rec != null) {
               r.zip64 = rec;
               long uc1 = rec.uncompressedSize;
               if (uc1 != -1L) {
                  r.uncompressedSize = uc1;
               }

               long cs1 = rec.compressedSize;
               if (cs1 != -1L) {
                  r.compressedSize = cs1;
               }
            }
         }

         LocalHeaderReader.applyHeaderExtras(r, reader.io);
         // Encrypted entries not already marked AES are classified by flag bit 6: set means the
         // strong-encryption variant, clear means standard ZIP encryption.
         if (r.encrypted && r.encryptionMethod != oOoo0oo0.AES) {
            if (DataCodec.isBitSet(r.flagBytes[0], 6)) {
               r.encryptionMethod = oOoo0oo0.ZIP_STANDARD_VARIANT_STRONG;
            } else {
               r.encryptionMethod = oOoo0oo0.ZIP_STANDARD;
            }
         }
      } else {
         // Any other signature, such as the central directory's, ends entry reading with a null
         // result.
         r = null;
      }

      this.currentEntry = r;
      if (r == null) {
         return null;
      } else {
         String name = r.fileName;
         if (!name.endsWith("/") && !name.endsWith("\\")) {
            // This size check uses the header's own size, before lh replaces it, and does not
            // apply to directories.
            if (r.compressionMethod == 1 && r.uncompressedSize < 0L) {
               String message = SharedHelpers.appendAndBuild(new StringBuilder("Invalid local file header for: "), r.fileName,
                       ". Uncompressed size has to be set for entry of compression type store which is not a directory");
               throw new IOException(message);
            }
         }

         // From here the caller's lh wins: its CRC, sizes and directory flag overwrite the parsed
         // ones. The CRC check in readDataDescriptor therefore uses lh.crc unless a descriptor is
         // parsed.
         this.crc.reset();
         ZipEntryInfo entry = this.currentEntry;
         entry.crc = lh.crc;
         entry.compressedSize = lh.compressedSize;
         entry.uncompressedSize = lh.uncompressedSize;
         entry.directory = lh.directory;
         this.headerRead = true;
         // When the compression-method test passes, the readable length is the uncompressed size;
         // otherwise it is the compressed size minus the encryption header and trailer bytes.
         if (EnumValues.hasFlag(ColorResolver.getCompressionMethod(entry), 1)) {
            length = entry.uncompressedSize;
         } else if (!entry.hasDataDescriptor || this.headerRead) {
            long compressed = entry.compressedSize;
            // Bytes of the encryption header and trailer that are not entry data.
            int overhead;
            if (entry.encrypted) {
               if (entry.encryptionMethod.equals(oOoo0oo0.AES)) {
                  AesRecord aesRecord = entry.aesRecord;
                  int keyStrength;
                  if (aesRecord == null || (keyStrength = aesRecord.keyStrength) == 0) {
                     throw new SyncException("AesExtraDataRecord not found or invalid for Aes encrypted entry");
                  }

                  // AES adds a salt, a 2-byte password verifier and a 10-byte authentication code,
                  // hence salt length plus 12. With a 16-byte salt, 1,000 compressed bytes leave
                  // 972.
                  overhead = AesKeySizes.saltLength(keyStrength) + 12;
               } else if (entry.encryptionMethod.equals(oOoo0oo0.ZIP_STANDARD)) {
                  // Standard ZIP encryption prepends a 12-byte header, so 500 compressed bytes
                  // give a length of 488.
                  overhead = 12;
               } else {
                  overhead = 0;
               }
            } else {
               overhead = 0;
            }

            length = compressed - overhead;
         }

         // Each entry gets a fresh source over the shared input, starting at position 0 and
         // carrying the computed length.
         EntrySource byteSource = new EntrySource();
         byteSource.position = 0L;
         byteSource.singleByteBuffer = new byte[1];
         byteSource.parent = in;
         byteSource.length = length;
         InflaterInputStreamBase decryptedStream;
         // Unencrypted entries still get a stream in this chain; it receives the password and a
         // fixed true instead of config.flag.
         if (!entry.encrypted) {
            char[] passwordChars = this.password;
            int bufferSize = config.count;
            decryptedStream = new CharArrayWriterFactory(byteSource, entry, passwordChars, bufferSize, true);
         } else {
            oOoo0oo0 method = entry.encryptionMethod;
            if (method == oOoo0oo0.AES) {
               char[] passwordChars = this.password;
               boolean flag = config.flag;
               int bufferSize = config.count;
               // The 16-byte buffer matches the AES block size; its positions and counters start
               // at zero for the new entry.
               AesZipInputStream aesStream = new AesZipInputStream(byteSource, entry, passwordChars, bufferSize, flag);
               decryptedStream = aesStream;
               aesStream.singleByteBuffer = new byte[1];
               aesStream.buffer = new byte[16];
               aesStream.bufferPosition = 0;
               aesStream.bufferLength = 0;
               aesStream.remaining = 0;
               aesStream.offset = 0;
               aesStream.bytesRead = 0;
               aesStream.copied = 0;
            } else {
               // Only standard encryption is handled past AES; the strong-encryption variant set
               // by flag bit 6 ends in SyncException.
               if (method != oOoo0oo0.ZIP_STANDARD) {
                  String message = MessageBuilder.build("Entry [", entry.fileName, "] Strong Encryption not supported");
                  throw new SyncException(message);
               }

               char[] passwordChars = this.password;
               boolean flag = config.flag;
               int bufferSize = config.count;
               decryptedStream = new StandardDecryptor(byteSource, entry, passwordChars, bufferSize, flag);
            }
         }

         InflaterStreamBase decomp;
         // Method value 2 gets an Inflater with nowrap true, because ZIP entries hold raw deflate
         // data without a zlib header or checksum. Any other method value is read through
         // unchanged.
         if (ColorResolver.getCompressionMethod(entry) == 2) {
            InflatingInputStream inflating = new InflatingInputStream(decryptedStream);
            decomp = inflating;
            inflating.oneByteBuffer = new byte[1];
            inflating.inflater = new Inflater(true);
            inflating.inputBuffer = new byte[config.count];
         } else {
            decomp = new PassThroughWrapper(decryptedStream);
         }

         this.decompressor = decomp;
         // Clearing entryEnded makes available report 1 again for the new entry.
         this.entryEnded = false;
         return this.currentEntry;
      }
   }

   @Override
   public final int available() throws IOException {
      // The result is 1 until the current entry's end is reached and 0 afterwards, a more-data
      // hint rather than a byte count.
      if (this.closed) {
         throw new IOException("Stream closed");
      } else {
         return this.entryEnded ? 0 : 1;
      }
   }

   @Override
   public final void close() throws IOException {
      // A second close does nothing; the first closes decompressor if any entry was opened.
      if (!this.closed) {
         InflaterStreamBase decomp = this.decompressor;
         if (decomp != null) {
            decomp.close();
         }

         this.closed = true;
      }

   }

   @Override
   public final int read() throws IOException {
      byte[] b = new byte[1];
      // Masking keeps the result in 0..255, so a data byte of 0xFF returns 255 and is not mistaken
      // for end of stream.
      return this.read(b, 0, b.length) == -1 ? -1 : b[0] & 255;
   }

   @Override
   public final int read(byte[] b) throws IOException {
      return this.read(b, 0, b.length);
   }

   @Override
   public final int read(byte[] b, int off, int len) throws IOException {
      if (this.closed) {
         throw new IOException("Stream closed");
      } else if (len < 0) {
         throw new IllegalArgumentException("Negative read length");
      } else if (len == 0) {
         return 0;
      } else if (this.currentEntry == null) {
         return -1;
      } else {
         try {
            int read = this.decompressor.read(b, off, len);
            // End of data triggers the CRC check, which may throw. Otherwise -1 is returned and
            // currentEntry is now null, so later calls return -1 without checking again.
            if (read == -1) {
               this.readDataDescriptor();
            } else {
               // Only bytes actually returned are added to crc, using the same offset and count.
               this.crc.update(b, off, read);
            }

            return read;
         } catch (IOException ex) {
            ZipEntryInfo ze = this.currentEntry;
            // IOExceptions from standard-encrypted entries are rethrown as SyncException with the
            // same message and cause; other failures propagate unchanged.
            if (ze.encrypted) {
               oOoo0oo0 ves = ze.encryptionMethod;
               if (oOoo0oo0.ZIP_STANDARD.equals(ves)) {
                  throw new SyncException(ex.getMessage(), ex.getCause());
               }
            }

            throw ex;
         }
      }
   }
}
