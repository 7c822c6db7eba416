/*
 * Click handler that runs the function stored as the pair's second element, passing it the owning
 * choice sheet dialog.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContentClickListener implements View.OnClickListener {
    public final Pair content;
    public final ChoiceSheetDialog owner;

    public ContentClickListener(Pair content, ChoiceSheetDialog owner) {
        this.content = content;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Pair pair = this.content;
        // Both fields are checked non-null before the call, so a null pair or owner throws instead
        // of running the action. The pair's first element is not used here.
        Intrinsics.checkNotNullParameter(pair, "$content");
        ChoiceSheetDialog owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        ((Function1) pair.getSecond()).invoke(owner);
    }
}
