/*
 * Appends the text returned by the RecyclerView's OooOoo to the caller's builder, then returns the
 * builder's whole contents, not only the appended text.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewTextAppender {
    public static String appendTextOf(final RecyclerView recyclerView, final StringBuilder sb) {
        final String text = recyclerView.OooOoo();
        sb.append(text);
        return sb.toString();
    }
}
