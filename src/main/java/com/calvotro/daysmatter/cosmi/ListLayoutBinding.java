/*
 * Groups a linear-layout root with a max-width frame layout and a max-width list view, so callers
 * reach all three through one object; the constructor only assigns them.
 */
package com.calvotro.daysmatter.cosmi;

import android.widget.LinearLayout;

import com.calvotro.clover_cloud.ui.view.CSMaxWidthFrameLayout;
import com.calvotro.clover_app.views.CSMaxWidthListView;

public final class ListLayoutBinding {
    public final CSMaxWidthFrameLayout frameLayout;
    public final LinearLayout root;
    public final CSMaxWidthListView listView;

    public ListLayoutBinding(LinearLayout linearLayout, CSMaxWidthFrameLayout maxWidthFrameLayout, CSMaxWidthListView maxWidthListView) {
        this.root = linearLayout;
        this.frameLayout = maxWidthFrameLayout;
        this.listView = maxWidthListView;
    }
}
