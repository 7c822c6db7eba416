/*
 * Text transformation that first runs an optional wrapped transformation, then lets EmojiCompat
 * add emoji spans to its result. Focus changes go only to the wrapped method.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
        TransformationMethod method = this.delegate;
        if(method != null) method.onFocusChanged(view, sourceText, focused, direction, previouslyFocusedRect);
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {
        // In the layout editor the source comes back untouched, and the delegate is skipped as
        // well.
        if (view.isInEditMode()) return source;
        TransformationMethod method = this.delegate;
        CharSequence text;
        if (method != null) text = method.getTransformation(source, view);
        else text = source;
        // A null result from the delegate is returned as null.
        if (text != null) {
            EmojiCompat emojiProcessorInstance = EmojiCompat.get();
            int processor = emojiProcessorInstance.getLoadState();
            // Only load state 1 processes the text. States 2, 3 and any other return the
            // delegate's result unchanged.
            switch (processor) {
                default:
                case 2:
                case 3:
                    break;
                case 1:
                    emojiProcessorInstance = EmojiCompat.get();
                    text = emojiProcessorInstance.process(text, 0, text.length());
                    break;
            }
        }
        return text;
    }
}
