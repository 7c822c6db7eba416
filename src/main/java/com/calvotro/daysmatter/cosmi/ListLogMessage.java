/*
 * Builds a log line from a File or a List on invoke. Kind 0 lists the directory and reports how
 * many entries it has, printing null when listFiles returns null, as it does for a non-directory
 * or an I/O error. Other kinds report the list size through MessageHelper.appendInt.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.io.File;
import java.util.List;

public final class ListLogMessage implements Function0<Object> {

    public final int kind;
    public final Object value;

    public ListLogMessage(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                File file = (File) this.value;
                File[] listFiles = file.listFiles();
                Integer valueOf = listFiles != null ? Integer.valueOf(listFiles.length) : null;
                return "importBackupZip 复制倒数日背景 matterImageDir:" + file + " listFiles " + valueOf + " ";
            default:
                return MessageHelper.appendInt(((List) this.value).size(), "saveRelationList start size:");
        }
    }
}
