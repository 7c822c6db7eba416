package com.calvotro.daysmatter.cosmi;

import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calvotro.clover_app.views.CSDrawableCenterButton;

/**
 * Holds a list panel's views. Every field is final and taken from the constructor unchecked.
 */
public final class ListPanelViews {
    public final LinearLayout rootLayout;
    public final CSDrawableCenterButton firstButton;
    public final CSDrawableCenterButton secondButton;
    public final CSDrawableCenterButton thirdButton;
    public final ListView listView;
    public final ViewStub emptyStub;

    /**
     * The three buttons share one type, so passing them in the wrong order still compiles but
     * binds each field to the wrong button.
     */
    public ListPanelViews(LinearLayout linearLayout, CSDrawableCenterButton button1, CSDrawableCenterButton button2, CSDrawableCenterButton button3, ListView listView2, ViewStub viewStub) {
        this.rootLayout = linearLayout;
        this.firstButton = button1;
        this.secondButton = button2;
        this.thirdButton = button3;
        this.listView = listView2;
        this.emptyStub = viewStub;
    }
}
