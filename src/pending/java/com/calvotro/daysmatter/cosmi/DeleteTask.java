package com.calvotro.daysmatter.cosmi;

public final class DeleteTask implements NoArgFunction {

    public final BooleanHolder guard;

    public final V3ImportSource.ImportItem item;

    public DeleteTask(BooleanHolder booleanHolder, V3ImportSource.ImportItem importItem) {
        this.guard = booleanHolder;
        this.item = importItem;
    }

    @Override
    public final Object invoke() {
        // Runs at most once; removes the imported file when requested.
        BooleanHolder booleanHolder = this.guard;
        // The guard is set before deleting, so a later invoke sharing this holder does nothing,
        // even if delete failed.
        if (!booleanHolder.enabled) {
            booleanHolder.enabled = true;
            V3ImportSource.ImportItem importItem = this.item;
            if (importItem.deleteAfterImport) {
                importItem.file.delete();
            }
        }
        return UnitValue.INSTANCE;
    }
}
