/*
 * One Function0 whose behaviour the type code picks. Types 0 and 2 return log lines about a model
 * or an entry. Type 1 shows the empty-category tip from a fragment and returns null. Any other
 * type runs a wrapped callback and returns Unit. Target must have the class that the chosen branch
 * casts to.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

public final class ModelClassLambda implements Function0 {
    public final int type;
    public final Object target;

    public ModelClassLambda(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Target may be any object; its toString goes into the message, and null prints as
                // "null".
                return modelClassMessage(this.target);
            case 1:
                showEmptyCategoryTip((EventDetailFragment.EmptyDataListener) this.target);
                return null;
            case 2:
                return nextEntryMessage(this.target);
            default:
                return invokeCallback((Function0) this.target);
        }
    }

    private static String modelClassMessage(Object obj) {
        return "getModelRealClass model:" + obj;
    }

    /**
     * A null callback is skipped. Unit.INSTANCE is returned in both cases.
     */
    private static Object invokeCallback(Function0 callback) {
        if (callback != null) {
            callback.invoke();
        }
        return Unit.INSTANCE;
    }

    private static void showEmptyCategoryTip(EventDetailFragment.EmptyDataListener showTipCallback) {
        // The fragment must be attached: Fragment.getString needs a host context and throws
        // IllegalStateException without one.
        Fragment fragment = showTipCallback.fragment;
        // The inflater comes from AppearanceDrawables.context. The title, text and drawable
        // come from the fragment's context.
        TipToast.showTipBox(fragment.getContext(), LayoutInflater.from(AppearanceDrawables.context), fragment.getString(R.string.tip_empty_category_title), fragment.getString(R.string.tip_default_category), ResourceColorResolver.DrawableHelper.getDrawable(fragment.getContext(), R.drawable.tips_item_category));
    }

    private static String nextEntryMessage(Object versionedEntry) {
        // The message keeps a trailing space. Example: entry "x" gives "readContent nextEntry:x ".
        return "readContent nextEntry:" + versionedEntry + " ";
    }
}
