/*
 * Reads and adds to a zip archive on disk, parsing its headers into a ZipArchiveModel the first
 * time an operation needs them. Both addFiles and getInputStream call readZipModel first, so the
 * model is built once and then shared with the password, header writer and progress tracker.
 * Streams handed out by getInputStream are kept so that close can shut them together.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ZipFileReader implements Closeable {
    /**
     * Buffer size given to every DecodeOptions built here, for header reading and for adding files
     * alike.
     */
    public final int bufferSize = 4096;
    public boolean validateHeaders;
    public final File zipFile;
    public ZipArchiveModel zipModel;
    /**
     * Starts as null and is passed unchanged to the add task and to each entry stream.
     */
    public char[] password;
    public final ZipHeaderWriter monitor = new ZipHeaderWriter();
    /**
     * Entry streams returned by getInputStream; close closes and empties this list.
     */
    public final ArrayList openStreams = new ArrayList();
    public final boolean useUtf8 = true;
    public final ProgressTracker progress;

    /**
     * Rejects a null file up front, and the progress tracker starts in the READY state.
     */
    public ZipFileReader(File file) {
        if (file == null) {
            throw new IllegalArgumentException("input zip file parameter is null");
        }
        this.zipFile = file;
        this.password = null;
        ProgressTracker tracker = new ProgressTracker();
        tracker.state = ProgressTracker.State.READY;
        this.progress = tracker;
    }

    /**
     * The one file is wrapped in a single-element list for the add task. Adding goes ahead when
     * the archive does not exist yet or its model is not split; an existing split archive is
     * refused.
     */
    public final void addFiles(File file, ZipOptions zipParameters) throws SyncException {
        List<File> singletonList = Collections.singletonList(file);
        if (singletonList == null || singletonList.size() == 0) {
            throw new SyncException("input file List is null or empty");
        }
        readZipModel();
        if (this.zipModel == null) {
            throw new SyncException("internal error: zip model is null");
        } else if (!this.zipFile.exists() || !this.zipModel.splitArchive) {
            ZipArchiveModel model = this.zipModel;
            char[] passwordChars = this.password;
            ProgressTracker tracker = this.progress;
            ZipTask.TaskConfig taskConfig = new ZipTask.TaskConfig(null, tracker);
            ZipHeaderWriter headerWriter = this.monitor;
            AddFilesToZipTask addFilesToZipTask = new AddFilesToZipTask(model, passwordChars, headerWriter, taskConfig);
            DecodeOptions decodeOptions = new DecodeOptions(this.bufferSize, this.useUtf8);
            addFilesToZipTask.execute(new AddFilesToZipTask.Parameters(singletonList, zipParameters, decodeOptions));
        } else {
            throw new SyncException("Zip file already exists. Zip file format does not allow updating split/spanned files");
        }
    }

    /**
     * Opens a source on the archive, moves it to the given entry header and checks that a matching
     * local file header is found. On an IOException the source is closed before rethrowing, so
     * only a fully opened stream is tracked.
     */
    public final ZipEntryInputStream getInputStream(VersionedEntry head) throws IOException {
        readZipModel();
        if (this.zipModel != null) {
            char[] passwordChars = this.password;
            StreamSource openArchive = null;
            ZipEntryInputStream entryStream;
            try {
                openArchive = ValueSupplier3.openArchive(this.zipModel);
                openArchive.readFrom(head);
                entryStream = new ZipEntryInputStream(openArchive, passwordChars);
                if (entryStream.readLocalFileHeader(head) == null) {
                    throw new SyncException("Could not locate local file header for corresponding file header");
                }
            } catch (IOException e) {
                if (openArchive != null) {
                    openArchive.close();
                }
                throw e;
            }
            this.openStreams.add(entryStream);
            return entryStream;
        } else {
            throw new SyncException("zip model is null, cannot get inputstream");
        }
    }

    /**
     * A name ending in .zip.001 is taken as the first part of a split set; any other file is
     * opened read-only.
     */
    public final RandomAccessFile openFile() throws IOException {
        File file = this.zipFile;
        // Split archives are read as one file, starting at the last part.
        if (file.getName().endsWith(".zip.001")) {
            File[] files = SplitFileUtil.listParts(file);
            SplitRandomAccessFile split = new SplitRandomAccessFile(file, files);
            // The last part holds the end of the archive, where a zip keeps its central directory.
            split.openPart(split.parts.length - 1);
            return split;
        }
        return new RandomAccessFile(file, "r");
    }

    /**
     * Does nothing once a model exists. A missing file gets an empty model bound to its path,
     * which lets addFiles create a new archive; an existing file must be readable and is parsed.
     */
    public final void readZipModel() throws SyncException {
        if (this.zipModel == null) {
            File file = this.zipFile;
            if (!file.exists()) {
                ZipArchiveModel model = new ZipArchiveModel();
                this.zipModel = model;
                model.zipFile = file;
            } else if (file.canRead()) {
                try {
                    RandomAccessFile openFile = openFile();
                    try {
                        DecodeOptions decodeOptions = new DecodeOptions(this.bufferSize, this.useUtf8);
                        ZipHeaderReader headerReader = new ZipHeaderReader();
                        this.zipModel = headerReader.readModel(openFile, decodeOptions);
                        this.zipModel.zipFile = file;
                    } catch (Throwable th) {
                        try {
                            openFile.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                        throw th;
                    }
                    openFile.close();
                } catch (SyncException e) {
                    throw e;
                } catch (IOException e) {
                    throw new SyncException(e);
                }
            } else {
                throw new SyncException("no read access for the input zip file");
            }
        }
    }

    @Override
    public final void close() throws IOException {
        ArrayList arrayList = this.openStreams;
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((InputStream) it.next()).close();
        }
        arrayList.clear();
    }

    @Override
    public final String toString() {
        return this.zipFile.toString();
    }
}
