/*
 * Builds and shows an alert dialog on the given activity for a pending WebView SSL error. Its
 * disagree listener, when attached as the negative button, cancels the SslErrorHandler so the page
 * load is refused, logs an SSLDenied event, resets TextFieldValues.result and finishes the
 * activity.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class SslErrorDialogRunnable implements Runnable {
    public final Activity activity;
    public final SslErrorHandler handler;
    public final SslCheckingWebClient owner;

    public SslErrorDialogRunnable(SslCheckingWebClient owner, Activity activity, SslErrorHandler handler) {
        this.owner = owner;
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public final void run() {
        DialogInterface.OnClickListener disagreeListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int whichButton) {
                SslErrorDialogRunnable.this.handler.cancel();
                StatisticHelper.logEventTagged(SslErrorDialogRunnable.this.owner.statInfo, "net", "SSLDenied", "2");
                TextFieldValues.result = TextFieldValues.createResult();
                SslErrorDialogRunnable.this.activity.finish();
            }
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        String confirm = "";
        TextUtils.isEmpty(null);
        if (!TextUtils.isEmpty(confirm)) {
            builder.setNegativeButton(confirm, disagreeListener);
        }
        builder.setTitle("");
        builder.setMessage("");
        Dialog dialog = builder.create();
        // Touches outside the dialog do not dismiss it, and key presses go through
        // BackKeyConsumingListener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new BackKeyConsumingListener());
        // Any Throwable from show is caught here, so run does not propagate it; the stack trace is
        // written to a string.
        try {
            dialog.show();
        } catch (Throwable t) {
            StringWriter swImpl = new StringWriter();
            t.printStackTrace(new PrintWriter(swImpl));
            swImpl.toString();
        }
    }
}
