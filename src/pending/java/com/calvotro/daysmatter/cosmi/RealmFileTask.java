/*
 * Runnable that deletes its file, when one is given, through RealmFiles using the realm's
 * OooO0Oo_3 value; the deleteFile flag selects a second deletion call.
 */
package com.calvotro.daysmatter.cosmi;

import java.io.File;

public final class RealmFileTask implements Runnable {
    public final boolean deleteFile;
    public final File file;
    public final io.realm.OooO0o0 realm;

    public RealmFileTask(File file, io.realm.OooO0o0 realm, boolean deleteFile) {
        this.file = file;
        this.realm = realm;
        this.deleteFile = deleteFile;
    }

    @Override // java.lang.Runnable
    public final void run() {
        io.realm.OooO0o0 realm = this.realm;
        File file = this.file;
        // A null file skips this step, and the realm is dereferenced only here, so it may be null
        // whenever file is.
        if (file != null) {
            RealmFiles.deleteFile(file, realm.OooO0Oo_3);
        }
        if (this.deleteFile) {
            RealmFiles.deleteFile(new File((String) null), null);
        }
    }
}
