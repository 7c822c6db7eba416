package com.calvotro.daysmatter.cosmi;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds two untyped objects. The view constructor stores the recycler view and text view, and the
 * injector constructor stores the app component and owning injector.
 */
public final class ViewHolderPair {
    public final Object first;

    public final Object second;

    public ViewHolderPair(CardView cardTagAdd, RecyclerView categoryChooserRecyclerView, AppCompatTextView second) {
        this.first = categoryChooserRecyclerView;
        this.second = second;
    }

    public ViewHolderPair(AppServiceModule appComponent, ScopeHolder activityModule, ActivityInjector selfRef) {
        this.first = appComponent;
        this.second = selfRef;
    }
}
