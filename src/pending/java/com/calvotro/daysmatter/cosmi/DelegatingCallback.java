package com.calvotro.daysmatter.cosmi;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;

import io.sentry.SentryOptions;

import java.util.List;

/**
 * One adapter for three interfaces. The type of target must match the interface whose method is
 * called, or that method throws ClassCastException.
 */
public final class DelegatingCallback implements ViewPredicate, io.realm.Realm.Transaction, io.sentry.util.OooOO0.OooO00o {
    public final Object target;

    public DelegatingCallback(Object target) {
        this.target = target;
    }

    @Override
    public boolean matchesView(View view) {
        // Touches DrawerLayout's static state; the value is not used.
        int[] attrs = DrawerLayout.Oooo;
        DrawerLayout drawerLayout = (DrawerLayout) this.target;
        // A view is a match only if DrawerLayout.OooOO0O accepts it and OooO0oO does not return 2.
        // A matching view is passed to OooO0O0.
        if (!DrawerLayout.OooOO0O(view) || drawerLayout.OooO0oO(view) == 2) {
            return false;
        }
        drawerLayout.OooO0O0(view);
        return true;
    }

    @Override // io.sentry.util.OooOO0.OooO00o
    public Object OooO0OO() {
        return SentryOptions.OooO0OO((SentryOptions)this.target);
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // Saves the list using the realm that is passed to execute.
        RealmDateContentModel.saveModelListInTrans((List)this.target, realm);
    }
}
