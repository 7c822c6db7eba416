/*
 * Finds the current process name and caches it in static fields. On API 28 and later it asks
 * Application.getProcessName. On earlier levels it reads the first line of /proc/<pid>/cmdline for
 * the cached pid. A null result is not cached, so a failed lookup runs again on the next call.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Application;
import android.os.Build;
import android.os.StrictMode;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public final class ProcessNameUtil {
    public static String processName;
    public static int processId;

    public static String getProcessName() {
        if (processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                processName = Application.getProcessName();
            } else {
                if (processId == 0) {
                    // myPid is read once and kept in processId, so later calls reuse it.
                    processId = android.os.Process.myPid();
                }
                int pid = processId;
                String name = null;
                // Before API 28 the name is read from /proc/<pid>/cmdline
                if (pid > 0) {
                    BufferedReader bufferedReader = null;
                    try {
                        StringBuilder sb = new StringBuilder("/proc/");
                        sb.append(pid);
                        sb.append("/cmdline");
                        String path = sb.toString();
                        // Disk reads are allowed for this thread only while the reader is opened,
                        // and finally restores the previous policy even if opening fails.
                        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
                        try {
                            bufferedReader = new BufferedReader(new FileReader(path));
                        } finally {
                            StrictMode.setThreadPolicy(oldPolicy);
                        }
                        String line = bufferedReader.readLine();
                        Checks.checkNotNull(line);
                        // trim removes leading and trailing characters up to U+0020, including the
                        // NUL bytes that separate and end cmdline entries.
                        name = line.trim();
                    } catch (IOException ignored) {
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }
                // An IOException or a pid of 0 or less leaves name null here.
                processName = name;
            }
        }
        return processName;
    }
}
