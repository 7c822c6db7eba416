/*
 * Adds files to a zip archive as a task run by the ZipTask base. Both the workload estimate and
 * the work itself take their inputs from a Parameters object holding the files, the encoding
 * options and the decode options. executeTask first checks the options against the password held
 * by the base class. It then expands each directory into its contents and passes the combined list
 * to addFilesToZip.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AddFilesToZipTask extends ZipTask<AddFilesToZipTask.Parameters> {

    public static final class Parameters extends ChunkCoder {
        public final List<File> files;
        public final EncodingOptions zipParameters;

        public Parameters(List<File> list, EncodingOptions zipParameters2, DecodeOptions decodeOptions) {
            super(decodeOptions);
            this.files = list;
            this.zipParameters = zipParameters2;
        }
    }

    public AddFilesToZipTask(ZipModel zipModel, char[] cArr, TaskConfig taskConfig, ZipTaskRunner.ExecutorConfig executorConfig) {
        super(zipModel, cArr, taskConfig, executorConfig);
    }

    @Override
    public final long calculateWorkload(ChunkCoder chunkCoder) throws SyncException {
        Parameters parameters = (Parameters) chunkCoder;
        return computeWorkload(parameters.files, parameters.zipParameters);
    }

    @Override
    public final void executeTask(ChunkCoder chunkCoder, ProgressMonitor progressMonitor) throws IOException {
        Parameters parameters = (Parameters) chunkCoder;
        EncodingOptions encodingOptions = parameters.zipParameters;
        if (encodingOptions != null) {
            int i = encodingOptions.compressionMethod;
            // Only compression method codes 1 and 2 pass; anything else is rejected before any
            // file is read.
            if (i != 1 && i != 2) {
                throw new SyncException("unsupported compression type");
            } else if (encodingOptions.encryptFiles) {
                if (encodingOptions.encryptionMethod == EncryptionMethod.NONE) {
                    throw new SyncException("Encryption method has to be set, when encrypt files flag is set");
                } else if (this.password == null || this.password.length <= 0) {
                    throw new SyncException("input password is empty or null");
                }
            } else {
                // With encryption off, any method the caller set is reset to NONE on the caller's
                // own options object.
                encodingOptions.encryptionMethod = EncryptionMethod.NONE;
            }
            ArrayList arrayList = new ArrayList();
            for (File file : parameters.files) {
                arrayList.add(file);
                // Each given file is kept in order. A directory is followed by its recursive
                // listing, except under INCLUDE_LINK_ONLY, where only the directory itself is
                // added.
                if (FileUtils.isDirectory(file)) {
                    EncodingOptions.SymlinkOption symlinkOption = encodingOptions.symlinkAction;
                    EncodingOptions.SymlinkOption symlinkOption2 = EncodingOptions.SymlinkOption.INCLUDE_LINK_ONLY;
                    if (!symlinkOption2.equals(symlinkOption)) {
                        arrayList.addAll(FileUtils.listFilesRecursively(file, encodingOptions));
                    }
                }
            }
            addFilesToZip(arrayList, progressMonitor, encodingOptions, (DecodeOptions) parameters.payload);
            return;
        }
        // Null encoding options fail validation outright.
        throw new SyncException("cannot validate zip parameters");
    }
}
