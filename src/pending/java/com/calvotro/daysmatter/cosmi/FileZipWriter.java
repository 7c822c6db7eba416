/*
 * Adds a file or directory tree to an archive. getSize and writeTo each collect files with
 * FileCollector and add the target itself when includeSelf is set, so the size covers the same
 * list that is written. writeTo then sets the base path on the options and passes the list, with
 * the entry's decode options, to writeEntries.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.File;
import java.io.IOException;
import java.util.List;

public final class FileZipWriter extends ArchiveWriter<FileZipWriter.FileEntry> {
    /**
     * A job that pairs the target with its encoding options; the decode options are passed to the
     * parent and read back as payload.
     */
    public static final class FileEntry extends ChunkCoder {
        public final File file;
        public final EncodingOptions options;

        public FileEntry(File file, EncodingOptions encodingOptions, DecodeOptions extractInfo) {
            super(extractInfo);
            this.file = file;
            this.options = encodingOptions;
        }
    }

    public FileZipWriter(ArchiveSettings archiveSettings, char[] password, ChunkSink sink, ChunkTask.ChunkSinkFactory chunkSinkFactory) {
        super(archiveSettings, password, sink, chunkSinkFactory);
    }

    @Override
    public final long getSize(FileEntry job) throws SyncException {
        File targetFile = job.file;
        EncodingOptions encodingOptions = job.options;
        List<File> files = FileCollector.collectFiles(targetFile, encodingOptions);
        if (encodingOptions.includeSelf) {
            files.add(targetFile);
        }
        return computeSize(files, encodingOptions);
    }

    @Override
    public final void writeTo(FileEntry job, ArchiveOutput output) throws IOException {
        File targetFile = job.file;
        EncodingOptions encodingOptions = job.options;
        List<File> files = FileCollector.collectFiles(targetFile, encodingOptions);
        if (encodingOptions.includeSelf) {
            files.add(targetFile);
        }
        if (encodingOptions.includeSelf) {
            String canonicalPath;
            // With includeSelf the base is the target's parent, so /data/notes gives /data; a root
            // target with no parent uses its own path.
            if (targetFile.getCanonicalFile().getParentFile() == null) {
                canonicalPath = targetFile.getCanonicalPath();
            } else {
                canonicalPath = targetFile.getCanonicalFile().getParentFile().getCanonicalPath();
            }
            // basePath is stored on the job's shared options object, so it stays set there after
            // the call.
            encodingOptions.basePath = canonicalPath;
        } else {
            // Without includeSelf, the target itself is the base; for example, /data/notes gives
            // /data/notes.
            encodingOptions.basePath = targetFile.getCanonicalPath();
        }
        writeEntries(files, output, encodingOptions, (DecodeOptions) job.payload);
    }
}
