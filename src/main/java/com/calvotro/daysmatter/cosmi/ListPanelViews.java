/*
 * Holds the views of a list panel: a root layout, archive, delete and lock buttons, a list view
 * and a view stub, each kept in a final field so the set cannot be reassigned after construction.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calvotro.clover_app.views.CSDrawableCenterButton;

public final class ListPanelViews {
    public final LinearLayout rootLayout;
    public final CSDrawableCenterButton buttonArchive;
    public final CSDrawableCenterButton buttonDelete;
    public final CSDrawableCenterButton buttonLock;
    public final ListView listView;
    public final ViewStub emptyStub;

    /**
     * Arguments map one-to-one onto fields by position.
     */
    public ListPanelViews(LinearLayout rootLayout, CSDrawableCenterButton buttonArchive, CSDrawableCenterButton buttonDelete, CSDrawableCenterButton buttonLock, ListView listView, ViewStub emptyStub) {
        this.rootLayout = rootLayout;
        this.buttonArchive = buttonArchive;
        this.buttonDelete = buttonDelete;
        this.buttonLock = buttonLock;
        this.listView = listView;
        this.emptyStub = emptyStub;
    }
}
