/*
 * Disk cache base that maps an image URI to a file named by the URI's hash code, placed in
 * cacheDir or, when that cannot be created, in fallbackDir. save streams into a .tmp sibling and
 * renames it into place only after a complete copy, so the final name appears only for finished
 * files; get only builds the path and does not check that the file exists.
 */
package com.calvotro.daysmatter.cosmi;

public abstract class FileCache implements ImageDiskCache {
    public static final android.graphics.Bitmap.CompressFormat imageFormat = android.graphics.Bitmap.CompressFormat.PNG;
    public final java.io.File cacheDir;
    public final java.io.File fallbackDir;
    public final CacheFileNameGenerator fileNameGenerator;

    public FileCache(java.io.File cacheDir, java.io.File fallbackDir, CacheFileNameGenerator fileNameGenerator) {
        // A null generator is rejected at construction.
        if (fileNameGenerator == null) {
            throw new IllegalArgumentException("fileNameGenerator argument must be not null");
        }
        this.cacheDir = cacheDir;
        this.fallbackDir = fallbackDir;
        this.fileNameGenerator = fileNameGenerator;
    }

    @Override
    public final java.io.File get(java.lang.String str) {
        return fileFor(str);
    }

    @Override
    public final boolean save(java.lang.String imageUri, java.io.InputStream stream, StreamUtils.CancelChecker checker) throws java.io.IOException {
        java.io.File file = fileFor(imageUri);
        java.io.File tmpFile = new java.io.File(file.getAbsolutePath() + ".tmp");
        boolean z = false;
        boolean stored = false;
        try {
            // 32 KB buffer between the input and the temp file; closeQuietly closes it even when
            // the copy throws.
            java.io.BufferedOutputStream bufferedOutputStream = new java.io.BufferedOutputStream(new java.io.FileOutputStream(tmpFile), 32768);
            try {
                stored = StreamUtils.copyStream(stream, bufferedOutputStream, checker);
            } finally {
                StreamUtils.closeQuietly(bufferedOutputStream);
            }
        } finally {
            // Keep the temp file only if it was fully written and moved into place.
            if (!stored || tmpFile.renameTo(file)) {
                z = stored;
            }
            if (!z) {
                tmpFile.delete();
            }
        }
        return z;
    }

    // The file name is the hash code of the URI; falls back to the second directory if the first can't be created.
    public final java.io.File fileFor(java.lang.String imageUrl) {
        this.fileNameGenerator.getClass();
        // URIs with equal hash codes share one file: "Aa" and "BB" both hash to 2112.
        java.lang.String valueOf = java.lang.String.valueOf(imageUrl.hashCode());
        java.io.File file = this.cacheDir;
        if (!file.exists() && !file.mkdirs()) {
            // If neither directory can be created, the path still points into the missing
            // cacheDir, so a later write to it fails.
            if (this.fallbackDir != null && (this.fallbackDir.exists() || this.fallbackDir.mkdirs())) {
                file = this.fallbackDir;
            }
        }
        return new java.io.File(file, valueOf);
    }
}
