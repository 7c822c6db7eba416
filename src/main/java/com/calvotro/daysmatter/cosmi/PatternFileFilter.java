/*
 * Accepts a file only when its bare name, without directory path, matches the whole regex; partial
 * matches are rejected.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.File;
import java.io.FileFilter;
import java.util.regex.Pattern;

public final class PatternFileFilter implements FileFilter {
    public final Pattern pattern;

    public PatternFileFilter(Pattern compile) {
        this.pattern = compile;
    }

    @Override
    public final boolean accept(File file) {
        return this.pattern.matcher(file.getName()).matches();
    }
}
