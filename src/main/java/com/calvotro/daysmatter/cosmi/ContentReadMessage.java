/*
 * Builds a log message describing one content read, giving the directory flag, the zip entry name
 * and the cache file's path. The text is assembled only when invoke runs, so a caller that never
 * invokes this Function0 never pays for the string.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.io.File;

public final class ContentReadMessage implements Function0<Object> {
    public final boolean isDirectory;
    public final String zipEntryName;
    public final File cacheFile;

    public ContentReadMessage(File cacheFile, String zipEntryName, boolean isDirectory) {
        this.isDirectory = isDirectory;
        this.zipEntryName = zipEntryName;
        this.cacheFile = cacheFile;
    }

    @Override
    public final Object invoke() {
        String path = this.cacheFile.getPath();
        StringBuilder sb = new StringBuilder();
        sb.append("readContent isDir:");
        sb.append(this.isDirectory);
        sb.append(" zipEntry:");
        sb.append(this.zipEntryName);
        sb.append(" cacheFile:");
        sb.append(path);
        return sb.toString();
    }
}
