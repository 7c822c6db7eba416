/*
 * Lazily supplies a string: the archive-lock summary from a `PasswordLockFragment` for kind 0, or
 * a log message from a list's size for any other kind.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockActivity;

import java.util.List;

public final class StringSupplier implements Function0<Object> {
    public final int kind;
    public final Object target;

    public StringSupplier(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int DEFAULT_TAB_INDEX = ArchiveLockActivity.DEFAULT_TAB_INDEX;
                // Reads the resource through the fragment, so the fragment must be able to resolve
                // resources when this runs.
                return ((PasswordLockFragment) this.target).getString(R.string.archive_lock_summary);
            default:
                // Only the list's size is used, via `MessageHelper.appendInt` with the label text.
                return MessageHelper.appendInt(((List) this.target).size(), "saveRelation start: ");
        }
    }
}
