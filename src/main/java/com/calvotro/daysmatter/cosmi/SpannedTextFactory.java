/*
 * Provides lazily built values for display and logging. Kind 0 needs an `ArchiveLockActivity` in
 * `first` and a `PasswordLockFragment` in `second`. Kind 1 needs a `File` and a `List`; any other
 * kind needs two `List`s.
 */
package com.calvotro.daysmatter.cosmi;

import android.text.Spanned;
import kotlin.jvm.functions.Function0;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockActivity;

import java.io.File;
import java.util.List;

/**
 * Function0 whose result depends on kind. Kind 0 builds the coloured archive-lock tab title. The
 * other kinds build log message strings from first and second.
 */
public final class SpannedTextFactory implements Function0<Object> {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * Note the argument order (first, kind, second), which differs from the order in which the
     * fields are declared.
     */
    public SpannedTextFactory(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                int DEFAULT_TAB_INDEX = ArchiveLockActivity.DEFAULT_TAB_INDEX;
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                // The colour is resolved from the activity's base context, while the text comes
                // from the fragment's string resources.
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceColorResolver.getColor(((ArchiveLockActivity) this.first).getBaseContext(), R.color.app_main_text_color));
                // Records the start offset before appending. The builder is new, so the start is 0
                // and the span runs from 0 to the tab text's length.
                int length = spannableStringBuilder.length();
                spannableStringBuilder.append(((PasswordLockFragment) this.second).getString(R.string.archive_lock_tab));
                // The colour covers exactly the appended tab text.
                spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                return spannableStringBuilder;
            case 1:
                // Builds the message with string concatenation, so it uses the `toString()` of the
                // `File` and of the `List`.
                return "importBackupZip imagesDirFile " + ((File) this.first) + " allImagePath:" + ((List) this.second);
            default:
                // Both list sizes are handed to `CompressionUtil.concat` with the two label texts.
                return CompressionUtil.concat(((List) this.first).size(), ((List) this.second).size(), "saveRelation end modelList.size: ", " - relationHandled.size: ");
        }
    }
}
