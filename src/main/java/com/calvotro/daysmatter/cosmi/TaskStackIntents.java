/*
 * Keeps an ordered list of intents together with the context they belong to and lets callers loop
 * over them. The nested interface supplies a parent activity's intent.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Iterator;

public final class TaskStackIntents implements Iterable<Intent> {
    public final ArrayList<Intent> intents = new ArrayList<>();
    public final Context context;

    public TaskStackIntents(Context ctx) {
        this.context = ctx;
    }

    @Override
    @Deprecated
    public final Iterator<Intent> iterator() {
        // Returns the live list's iterator, so removing through it changes intents.
        return intents.iterator();
    }

    public abstract interface ParentIntentProvider {
        Intent getSupportParentActivityIntent();
    }
}
