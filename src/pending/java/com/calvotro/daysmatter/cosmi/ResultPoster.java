/*
 * Turns a FontFetcher.FetchResult into a Runnable posted on the handler, so the callback runs on
 * that handler's thread.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Handler;

/**
 * Posts a font fetch result to the callback on the given handler.
 */
public final class ResultPoster {
    public final ColorResolver callback;

    public final Handler handler;

    public ResultPoster(final TypefaceLoader.LoadCallback callback, final Handler handler) {
        this.callback = callback;
        this.handler = handler;
    }

    public final void postResult(FontFetcher.FetchResult result) {
        int resultCode = result.status;
        // Status 0 posts a kind 0 ResultDispatcher carrying the typeface; any other status posts a
        // FailureDispatcher with that status code.
        if (resultCode == 0) {
            ResultDispatcher resultDispatcher = new ResultDispatcher(callback, 0, result.typeface);
            handler.post(resultDispatcher);
        } else {
            handler.post(new FailureDispatcher(callback, resultCode));
        }
    }
}
