/*
 * Holds one OverScroller, created from the given context, as a final field of a BaseModel
 * subclass.
 */
package com.calvotro.daysmatter.cosmi;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(14)
public final class FlingScroller extends BaseModel {

    public final OverScroller scroller;

    public FlingScroller(Context context) {
        scroller = new OverScroller(context);
    }

}
