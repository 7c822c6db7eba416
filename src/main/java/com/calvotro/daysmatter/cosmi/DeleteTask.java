/*
 * Deletes an import source's file the first time it is invoked, but only if that source asks for
 * deletion after import. Because the flag lives in a shared holder, later calls through this task
 * or any other task holding the same holder do nothing.
 */
package com.calvotro.daysmatter.cosmi;

public final class DeleteTask implements Invokable {

    public final BooleanHolder guard;

    public final V3BackupHelper.V3ImportSource item;

    public DeleteTask(BooleanHolder booleanHolder, V3BackupHelper.V3ImportSource importItem) {
        this.guard = booleanHolder;
        this.item = importItem;
    }

    @Override
    public final Object invoke() {
        // Runs at most once; removes the imported file when requested.
        BooleanHolder booleanHolder = this.guard;
        if (!booleanHolder.enabled) {
            // The flag is set before the delete check, so a source that keeps its file still uses
            // up the single run.
            booleanHolder.enabled = true;
            V3BackupHelper.V3ImportSource importItem = this.item;
            if (importItem.deleteAfterImport) {
                importItem.file.delete();
            }
        }
        // Returns the Kotlin unit value, because the interface expects an object result.
        return kotlin.Unit.INSTANCE;
    }
}
