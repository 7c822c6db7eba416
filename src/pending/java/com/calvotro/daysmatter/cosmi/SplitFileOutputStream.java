/*
 * Writes bytes to a file and, when a split length is set, breaks the output into numbered parts.
 * When the current part reaches the limit, it is renamed to a .z01, .z02 and so on name, and
 * writing goes on in a fresh file at the original path. The three-argument write does all the
 * counting, and the other writes pass through it. bytesWritten counts bytes in the current part
 * only, splitIndex counts completed renames, and a split length of -1 turns splitting off.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

public final class SplitFileOutputStream extends OutputStream implements PositionedStream {
    public final LittleEndianIo checksum;
    public File file;
    public RandomAccessFile raf;
    public final long splitLength;
    public int splitIndex;
    public long bytesWritten;

    public SplitFileOutputStream(File file) throws FileNotFoundException, SyncException {
        this(file, -1L);
    }

    public SplitFileOutputStream(File file, long splitLength) throws FileNotFoundException, SyncException {
        LittleEndianIo util = new LittleEndianIo();
        this.checksum = util;
        // Values from 0 to 65535 are rejected; -1, the one-argument default, passes and disables
        // splitting.
        if (splitLength < 65536 && splitLength >= 0) {
            throw new SyncException("split length less than minimum allowed split length of 65536 Bytes");
        }
        // Mode rw creates the file if absent, and writing starts at offset 0.
        this.raf = new RandomAccessFile(file, "rw");
        this.splitLength = splitLength;
        this.file = file;
        this.splitIndex = 0;
        this.bytesWritten = 0L;
    }

    @Override // com.calvotro.daysmatter.cosmi.PositionedStream
    public final int getSplitIndex() {
        return this.splitIndex;
    }

    @Override // com.calvotro.daysmatter.cosmi.PositionedStream
    public final long getPosition() throws IOException {
        return this.raf.getFilePointer();
    }

    /**
     * Closes the current part, renames it to FileNameUtil.baseName of the file plus .z0N for parts
     * 1 to 9 or .zN from 10 on, then reopens the original path. With splitIndex 9 the suffix is
     * .z10.
     */
    public final void rotateSplit() throws IOException {
        String fileNameWithoutExtension = FileNameUtil.baseName(this.file.getName());
        String origFName = this.file.getAbsolutePath();
        String path = this.file.getParent() == null ? "" : this.file.getParent() + System.getProperty("file.separator");
        String str = ".z0" + (this.splitIndex + 1);
        if (this.splitIndex >= 9) {
            str = ".z" + (this.splitIndex + 1);
        }
        String renameTo = StringConcat.concat(path, fileNameWithoutExtension, str);
        File newSplit = new File(renameTo);
        this.raf.close();
        // The current part is already closed when an existing target name stops the rename.
        if (newSplit.exists()) {
            throw new IOException("split file: " + newSplit.getName() + " already exists in the current directory, cannot rename this file");
        }
        if (this.file.renameTo(newSplit)) {
            // The renamed part is left alone; a new empty file is created at the original path,
            // and splitIndex rises only after a successful rename.
            this.file = new File(origFName);
            this.raf = new RandomAccessFile(this.file, "rw");
            this.splitIndex++;
            return;
        }
        throw new IOException("cannot rename newly created split file");
    }

    @Override // java.io.OutputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        this.raf.close();
    }

    @Override // java.io.OutputStream
    public final void write(int i) throws IOException {
        write(new byte[]{(byte) i}, 0, 1);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bArr) throws IOException {
        write(bArr, 0, bArr.length);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] b, int off, int len) throws IOException {
        // A zero or negative length writes nothing.
        if (len <= 0) {
            return;
        }
        long lenAsLong = this.splitLength;
        if (lenAsLong == -1) {
            this.raf.write(b, off, len);
            this.bytesWritten += len;
        } else if (this.bytesWritten >= lenAsLong) {
            rotateSplit();
            this.raf.write(b, off, len);
            this.bytesWritten = len;
        } else if (len + this.bytesWritten > lenAsLong) {
            int sig = LittleEndianIo.readIntLE(0, b);
            int[] intValues = EnumValues.intValues(12);
            int length = intValues.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    // Fill the current part to the limit, rotate, then write the rest. With limit
                    // 65536, 65000 written and len 1000, 536 bytes go here and 464 go to the new
                    // part, leaving bytesWritten at 464.
                    this.raf.write(b, off, (int) (lenAsLong - this.bytesWritten));
                    rotateSplit();
                    RandomAccessFile randomAccessFile = this.raf;
                    randomAccessFile.write(b, off + ((int) (lenAsLong - this.bytesWritten)), len - ((int) (lenAsLong - this.bytesWritten)));
                    this.bytesWritten = len - (lenAsLong - this.bytesWritten);
                    return;
                }
                int ht = intValues[i];
                if (ht == 8 || RecordStore.codeOf(ht) != sig) {
                    i++;
                } else {
                    rotateSplit();
                    this.raf.write(b, off, len);
                    this.bytesWritten = len;
                    return;
                }
            }
        } else {
            // The buffer fits below or exactly at the limit: append it and add len to the count.
            this.raf.write(b, off, len);
            this.bytesWritten += len;
        }
    }
}
