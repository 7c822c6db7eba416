/*
 * Handles a dialog button press by logging an import step and then starting a V3 backup import on
 * a background coroutine. The helper, context, tag and import source are captured at construction
 * and handed together to the continuation that does the work.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.DialogInterface;

public final class BackupClickListener implements DialogInterface.OnClickListener
{
    public final Context context;
    public final V3BackupHelper.V3ImportSource callback;
    public final V3BackupHelper owner;
    public final String tag;

    @Override
    public final void onClick(final DialogInterface dialog, final int which)
    {
        // Fields are copied to locals before use; `which` is never read, so every button wired to
        // this listener starts the same import.
        final V3BackupHelper owner = this.owner;
        final Context context = this.context;
        final String tag = this.tag;
        final V3BackupHelper.V3ImportSource callback = this.callback;

        JobLogger.INSTANCE.log("V3BackupHelper", new BackupImportCallable(1, tag));
        CoroutineHelper.launch(
            CoroutineDispatchers.IO,
            CoroutineDefaults.MAIN_DISPATCHER,
            new ImportV3BackupContinuation(context, null, callback, owner, tag),
            2);
    }

    public BackupClickListener(
        final V3BackupHelper owner,
        final Context context,
        final String tag,
        final V3BackupHelper.V3ImportSource callback)
    {
        super();
        this.owner = owner;
        this.context = context;
        this.tag = tag;
        this.callback = callback;
    }
}
