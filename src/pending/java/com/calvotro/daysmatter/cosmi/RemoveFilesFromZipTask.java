/*
 * Removes named entries from a zip archive by copying every kept entry into a temporary file
 * beside it. executeTask keeps only the requested names that have a header and walks all headers
 * in sorted order. It copies the bytes of each kept entry and calls adjustOffsets for each removed
 * one, which moves later entries and the end records back by the removed length. The entry writer
 * then finishes the new file from the updated ArchiveModel. cleanupFile runs last and is told
 * whether writing succeeded.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RemoveFilesFromZipTask extends ModifyZipTask<RemoveFilesFromZipTask.RemoveParameters> {
    /**
     * Parsed model of the archive. Its headers and end records are changed in place while entries
     * are removed.
     */
    public final ArchiveModel archiveModel;
    public final ZipHeaderWriter entryWriter;

    public RemoveFilesFromZipTask(ArchiveModel archiveModel, ZipHeaderWriter entryWriter, ZipTaskRunner.TaskParameters taskParameters) {
        super(taskParameters);
        this.archiveModel = archiveModel;
        this.entryWriter = entryWriter;
    }

    @Override
    public final long calculateTotalWork(RemoveParameters removeParameters) throws SyncException {
        // Progress is sized by the archive's length in bytes.
        return this.archiveModel.zipFile.length();
    }

    @Override
    public final void executeTask(RemoveParameters removeParameters, ProgressTracker progressTracker) throws IOException {
        // Split archives are rejected before any file is created.
        if (this.archiveModel.splitArchive) {
            throw new SyncException("This is a split archive. Zip file format does not allow updating split/spanned files");
        }
        ArrayList<String> arrayList = new ArrayList<>();
        for (String str : removeParameters.fileNames) {
            // Requested names with no header in the archive are dropped without error. A folder
            // name ending in "/" is kept only if the folder has its own header.
            if (ZipHeaders.findFileHeader(this.archiveModel, str) != null) {
                arrayList.add(str);
            }
        }
        // When none of the names exist, no temporary file is written and the archive is left as it
        // is.
        if (!arrayList.isEmpty()) {
            // Kept entries are copied into a temporary file next to the archive.
            String path = this.archiveModel.zipFile.getPath();
            // The temporary name is the archive path plus a random number below 10000, and a new
            // number is drawn until no file of that name exists.
            SecureRandom secureRandom = new SecureRandom();
            File file = new File(path + secureRandom.nextInt(10000));
            while (file.exists()) {
                file = new File(path + secureRandom.nextInt(10000));
            }
            // Becomes true only after the writer finishes, so cleanupFile can tell a complete copy
            // from an aborted one.
            boolean success = false;
            try (SplitFileOutputStream outputStream = new SplitFileOutputStream(file);
                 RandomAccessFile randomAccessFile = new RandomAccessFile(this.archiveModel.zipFile, "r")) {
                List<VersionedEntry> headers = this.archiveModel.centralDirectory.headers;
                // Sorted copy of the headers. Removed entries stay in this list, so index lookups
                // keep working after the model's own header list drops them.
                ArrayList<VersionedEntry> arrayList2 = new ArrayList<>(headers);
                Collections.sort(arrayList2, new HeaderComparator(0));
                ZipConfig config = (ZipConfig) removeParameters.payload;
                // Read position in the source archive, advanced past every entry, whether copied
                // or removed.
                long j = 0;
                for (VersionedEntry entry : arrayList2) {
                    int index = ModifyZipTask.indexOfHeader(arrayList2, entry);
                    long currentFilePosition;
                    // The last entry ends where the central directory starts, read from the zip64
                    // end record or from the classic end record's timestamp field. Every other
                    // entry ends at the next entry's timestamp.
                    if (index == arrayList2.size() - 1) {
                        if (this.archiveModel.zip64Format) {
                            currentFilePosition = this.archiveModel.zip64EndRecord.directoryOffset;
                        } else {
                            currentFilePosition = this.archiveModel.endRecord.timestamp;
                        }
                    } else {
                        currentFilePosition = arrayList2.get(index + 1).timestamp;
                    }
                    // Measured from the output's write position, which works because adjustOffsets
                    // has already shifted later positions. Example: A at 0, B at 100, C at 150 and
                    // the directory at 200, with B removed. A copies 100 bytes. B gives length 50,
                    // and C and the end record move back to 100 and 150. C then gives 150 - 100 =
                    // 50 and is copied from source position 150.
                    long length = currentFilePosition - outputStream.randomAccessFile.getFilePointer();
                    boolean removed = false;
                    for (String name : arrayList) {
                        // A name ending in "/" removes everything inside that folder.
                        if ((name.endsWith("/") && entry.fileName.startsWith(name)) || entry.fileName.equals(name)) {
                            // Shift the later entries first, while this entry is still in
                            // arrayList2 so its index can be found.
                            adjustOffsets(arrayList2, entry, length);
                            // A failure to drop the entry from the model's header list aborts the
                            // task.
                            if (!this.archiveModel.centralDirectory.headers.remove(entry)) {
                                throw new SyncException("Could not remove entry from list of central directory headers");
                            }
                            removed = true;
                            break;
                        }
                    }
                    if (!removed) {
                        // Copies length bytes from source position j into the temporary file,
                        // reporting progress through the tracker.
                        ModifyZipTask.copyFile(randomAccessFile, outputStream, j, length, progressTracker, config.count);
                    }
                    j += length;
                }
                Charset charset = config.charset;
                // The writer receives the model with removed headers and shifted positions, and
                // completes the temporary file from it.
                this.entryWriter.finalizeZipFile(this.archiveModel, outputStream);
                success = true;
            } finally {
                // Runs after success or after an exception, and receives the original archive, the
                // temporary file and the success flag.
                ModifyZipTask.cleanupFile(this.archiveModel.zipFile, file, success);
            }
        }
    }

    /**
     * For one removed entry of length j, moves every later entry in the sorted list back by j,
     * along with the end record and, for zip64, the zip64 end record and locator.
     */
    public final void adjustOffsets(ArrayList arrayList, VersionedEntry entry, long j) throws SyncException {
        // Math.negateExact throws ArithmeticException for Long.MIN_VALUE instead of overflowing.
        long j2 = Math.negateExact(j);
        int index = ModifyZipTask.indexOfHeader(arrayList, entry);
        // The entry must be in the sorted list, or positions cannot be shifted.
        if (index == -1) {
            throw new SyncException("Could not locate modified file header in zipModel");
        }
        // Entries after the removed one move back by its length.
        int i = index + 1;
        while (i < arrayList.size()) {
            VersionedEntry next = (VersionedEntry) arrayList.get(i);
            next.timestamp += j2;
            if (this.archiveModel.zip64Format) {
                ExtendedInfo extendedInfo = next.extendedInfo;
                // A createdTime of -1 marks a missing zip64 value and is left unchanged.
                if (extendedInfo != null && extendedInfo.createdTime != -1) {
                    extendedInfo.createdTime += j2;
                }
            }
            i++;
        }
        SerializedEntry serializedEntry = this.archiveModel.endRecord;
        // The end record moves back by the removed length, status drops by one per removed entry,
        // and count is lowered only while it is above zero.
        serializedEntry.timestamp -= j;
        serializedEntry.status--;
        if (serializedEntry.count > 0) {
            serializedEntry.count--;
        }
        // Zip64 archives also keep their directory offset and locator in step with the classic end
        // record.
        if (this.archiveModel.zip64Format) {
            Zip64EndRecord zip64EndRecord = this.archiveModel.zip64EndRecord;
            zip64EndRecord.directoryOffset -= j;
            zip64EndRecord.entriesOnDisk = zip64EndRecord.totalEntries - 1;
            this.archiveModel.zip64Locator.endRecordOffset -= j;
        }
    }

    /**
     * Carries the names to remove. The ZipConfig goes to the base class, and executeTask reads it
     * back from payload with a cast.
     */
    public static final class RemoveParameters extends ChunkCoder {
        public final List<String> fileNames;

        public RemoveParameters(List<String> fileNames, ZipConfig config) {
            super(config);
            this.fileNames = fileNames;
        }
    }
}
