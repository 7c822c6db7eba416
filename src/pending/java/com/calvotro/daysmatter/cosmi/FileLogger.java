/*
 * Appends log lines to a file under a configured directory, with all configuration held in static
 * fields. Callers must call configure first: until the file name and prefix are non-blank,
 * appendToFile does nothing. log and logThrowable each wrap one string in a list and pass it to
 * appendToFile, which writes the prefix and the entries as one line. The file stays near 50 KB by
 * being overwritten once that size would be exceeded. The class also holds radix and character
 * helpers, and an instance returns one of three settings chosen by its kind.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * For write log to the file in the device storage
 */
 public final class FileLogger implements ValueSupplier2 {
    public static boolean loggingEnabled;
    public static boolean debugEnabled;
    /**
     * These empty defaults keep logging off until configure supplies a name and a prefix.
     */
    public static String logDir = "";
    public static String logFileName = "";
    public static String logPrefix = "";
    
    /**
     * The kind selects the value that getValue returns.
     */
    public final int kind;

    public FileLogger(int i) {
        this.kind = i;
    }

    /**
     * Every static method here is synchronized on the class, so writes from different threads do
     * not interleave within the file.
     */
    public static synchronized void log(String log) {
        ArrayList<String> list = new ArrayList<>();
        list.add(log);
        appendToFile(list);
    }

    public static synchronized void configure(String logDir, String logFileName, String logPrefix) {
        FileLogger.logDir = logDir;
        FileLogger.logFileName = logFileName;
        FileLogger.logPrefix = logPrefix;
    }

    public static synchronized void logThrowable(Throwable th) {
        ArrayList<String> list = new ArrayList<>();
        String str;
        // A null throwable still writes a line, holding only the prefix followed by ", ".
        if (th != null) {
            StringWriter writer = new StringWriter();
            th.printStackTrace(new PrintWriter(writer));
            str = writer.toString();
        } else {
            str = "";
        }
        list.add(str);
        appendToFile(list);
    }

    public static synchronized void appendToFile(ArrayList<String> strList) {
        // logDir is not checked, so an empty directory resolves against the process's working
        // directory.
        if (StringUtils3.isBlank(FileLogger.logFileName)
                || StringUtils3.isBlank(FileLogger.logPrefix)) {
            return;
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Example: prefix "P" with entries "a" and "b" produces the line "P, a, b" plus a newline.
        stringBuffer.append(FileLogger.logPrefix);
        Iterator<String> it = strList.iterator();
        while (it.hasNext()) {
            stringBuffer.append(", " + it.next());
        }
        stringBuffer.append("\n");
        // Every I/O failure below is swallowed, so logging never throws to the caller.
        try {
            File file = new File(FileLogger.logDir);
            if (!file.exists()) {
                file.mkdirs();
            }
            File file2 = new File(FileLogger.logDir, FileLogger.logFileName);
            if (!file2.exists()) {
                file2.createNewFile();
            }
            Writer fileWriter2;
            // If the new line plus the current file length would pass 51200, the file is opened
            // without append and holds only this line. For example, a 51000-length file plus a
            // 300-char line is reset.
            if (((long) stringBuffer.length()) + file2.length() > 50*1024L) {
                fileWriter2 = new FileWriter(file2);
            } else {
                fileWriter2 = new FileWriter(file2, true);
            }
            try {
                fileWriter2.write(stringBuffer.toString());
                fileWriter2.flush();
            } finally {
                // The writer is closed even when the write fails.
                fileWriter2.close();
            }
        } catch (Exception e) {
        }
    }

    public static void checkRadix(int radix) {
        // Radixes 2 through 36 pass; any other value throws, and the message includes the range
        // 2..36.
        if (2 <= radix && radix < 37) {
            return;
        }
        throw new IllegalArgumentException(StringBuilderHelper.build(radix, "radix ", " was not in valid range ")
                .append(new IntSpan(2, 36, 1)).toString());
    }

    public static final boolean isSpaceOrWhitespace(char ch) {
        // This returns true if either test holds, so Unicode space characters that are not Java
        // whitespace count as well.
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    public static final boolean charsEqual(char ch1, char ch2, boolean ignoreCase) {
        if (ch1 == ch2) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Both the upper- and lower-case forms are compared because some characters only match
        // after this round trip; a case-insensitive comparison accepts either match.
        char upperCase1 = Character.toUpperCase(ch1);
        char upperCase2 = Character.toUpperCase(ch2);
        return upperCase1 == upperCase2 || Character.toLowerCase(upperCase1) == Character.toLowerCase(upperCase2);
    }

    @Override
    public Object getValue() {
        // Kind 3 returns the availability flag, kind 4 returns a long setting, and any other kind
        // returns the parser's setting.
        switch (this.kind) {
            case 3:
                return ((Readiness2) SingletonProvider.INSTANCE.get()).isAvailable();
            case 4:
                // The cast to int keeps only the low 32 bits of the long.
                return Integer.valueOf((int) ((MeasurementSettings) DxProvider.INSTANCE.get()).getLongSetting5());
            default:
                return ((ProcessingHelper) ParserHolder.INSTANCE.get()).getSetting();
        }
    }
}
