/*
 * Holds a TextView and a TextClassifier, and offers a static lookup that gets a classifier from
 * the view's context.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.TextView;

public final class TextClassifierHolder {
    public TextView textView;
    public TextClassifier classifier;

    public static final class ClassifierLookup {
        public static TextClassifier getClassifier(TextView textView) {
            TextClassificationManager textClassificationManager = textView.getContext().getSystemService(TextClassificationManager.class);
            // When the context has no TextClassificationManager service, TextClassifier.NO_OP is
            // returned, so callers get a classifier object instead of null.
            if (textClassificationManager != null) {
                return textClassificationManager.getTextClassifier();
            }
            return TextClassifier.NO_OP;
        }
    }
}
