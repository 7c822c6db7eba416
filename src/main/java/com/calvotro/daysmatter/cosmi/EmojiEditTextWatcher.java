/*
 * Keeps emoji spans current in an EditText as the user types, using EmojiCompat. Once EmojiCompat
 * has loaded, onTextChanged processes only the inserted range. While it is still loading,
 * onTextChanged registers an init callback that later reprocesses the whole text through
 * refreshSpans and puts the selection back. The callback holds the EditText weakly, so a pending
 * registration does not keep the view alive.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiEditTextWatcher implements TextWatcher {
    /**
     * Created on the first edit seen while loading and reused for later edits.
     */
    public WeakEditTextCallback callback;
    public final EditText editText;
    public boolean enabled;
    public final boolean usesDefaultConfig;

    public static final class WeakEditTextCallback extends EmojiCompat.InitCallback {
        public final WeakReference editTextRef;

        public WeakEditTextCallback(EditText editText) {
            editTextRef = new WeakReference(editText);
        }

        @Override
        public final void onInitialized() {
            EmojiEditTextWatcher.refreshSpans((EditText) editTextRef.get(), 1);
        }
    }

    public EmojiEditTextWatcher(EditText editText) {
        this.editText = editText;
        // Left false here, so edits are processed only when EmojiCompat.isConfigured() is true.
        usesDefaultConfig = false;
        enabled = true;
    }

    public static void refreshSpans(EditText editText, int filterId) {
        // Only filter id 1 does any work. The init callback passes 1, and any other id returns at
        // once.
        if (filterId != 1) return;
        // A collected or detached EditText is skipped, so a late callback does nothing.
        if ((editText != null) && (editText.isAttachedToWindow())) {
            Editable edit;
            edit = editText.getEditableText();
            // The selection is read before the full text is processed and restored after, so the
            // cursor survives the reprocessing.
            int selectionStart = Selection.getSelectionStart(edit);
            int selectionEnd = Selection.getSelectionEnd(edit);
            EmojiCompat instance = EmojiCompat.get();
            int length;
            // A null editable counts as length 0.
            if (edit == null) {
                length = 0;
            } else {
                length = edit.length();
            }
            instance.process(edit, 0, length);
            // When both ends are valid the range is restored. With one valid end the cursor goes
            // there: start -1 and end 4 put it at 4. When both are invalid the selection is left
            // alone.
            if (selectionStart < 0 || selectionEnd < 0) {
                if (selectionStart >= 0) Selection.setSelection(edit, selectionStart);
                else if (selectionEnd >= 0) Selection.setSelection(edit, selectionEnd);
            } else {
                Selection.setSelection(edit, selectionStart, selectionEnd);
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        EditText editText = this.editText;
        // Only edits that do not shrink the text (before <= count) on a Spannable are processed,
        // and never in the layout editor preview.
        if ((!editText.isInEditMode()) && (enabled) && ((usesDefaultConfig) || (EmojiCompat.isConfigured())) && ((before <= count) && (s instanceof Spannable))) {
            EmojiCompat emojiProcessorInstance = EmojiCompat.get();
            int processor = emojiProcessorInstance.getLoadState();
            switch (processor) {

                // Any other load state, failure included, leaves the text as typed.
                default:
                    break;
                case EmojiCompat.LOAD_STATE_SUCCEEDED:
                    Spannable editable = (Spannable)s;
                    // Only the inserted range is processed. For example, typing 2 characters at
                    // start 5 processes 5..7.
                    EmojiCompat.get().process(editable, start, start + count);
                    break;
                case EmojiCompat.LOAD_STATE_LOADING:
                case EmojiCompat.LOAD_STATE_DEFAULT:
                    emojiProcessorInstance = EmojiCompat.get();
                    if (callback == null) {
                        callback = new WeakEditTextCallback(editText);
                    }
                    // Registration happens on every edit made while loading, each time with the
                    // same callback instance.
                    emojiProcessorInstance.registerInitCallback(callback);
                    break;
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
