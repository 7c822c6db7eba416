package com.calvotro.daysmatter.cosmi;

import android.view.View;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ContentClickListener implements View.OnClickListener {
    public final Pair content;
    public final ChoiceSheetDialog owner;

    public ContentClickListener(Pair pair, ChoiceSheetDialog oo) {
        this.content = pair;
        this.owner = oo;
    }

    @Override
    public final void onClick(View view) {
        Pair pair = this.content;
        Intrinsics.checkNotNullParameter(pair, "$content");
        ChoiceSheetDialog oo = this.owner;
        Intrinsics.checkNotNullParameter(oo, "this$0");
        ((Function1) pair.getSecond()).invoke(oo);
    }
}
