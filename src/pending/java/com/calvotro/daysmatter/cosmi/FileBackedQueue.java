/*
 * Subclass that adds nothing, passing two files and a MaterialColors instance straight to
 * FileCache.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.File;

public final class FileBackedQueue extends FileCache {
    public FileBackedQueue(File file, File file2, MaterialColors materialColors) {
        super(file, file2, materialColors);
    }
}
