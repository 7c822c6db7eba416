/*
 * Intercepts content committed by an input method and offers it to a listener before the wrapped
 * connection sees it.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class CommitContentConnection extends InputConnectionWrapper {
    public final CommitListener listener;

    public CommitContentConnection(InputConnection connection, CommitListener listener) {
        super(connection, false);
        this.listener = listener;
    }

    @Override
    public boolean commitContent(InputContentInfo info, int flags, Bundle opts) {
        // The listener gets null when the info is null or below API 25, so it must handle null;
        // otherwise the same platform object is wrapped.
        ContentInfoCompat inputContentInfoCompat = info == null || Build.VERSION.SDK_INT < 25 ? null : new ContentInfoCompat(new ContentInfoCompat.ApiV25Info(info));
        // Returning true consumes the content, while false forwards it unchanged to the wrapped
        // connection.
        if (listener.onCommitContent(inputContentInfoCompat, flags, opts)) return true;
        return super.commitContent(info, flags, opts);
    }
}
