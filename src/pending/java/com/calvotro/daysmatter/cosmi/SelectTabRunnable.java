/*
 * Selects the captured tab in its parent TabLayout when run, with the indicator updated; a tab
 * with no parent layout throws IllegalArgumentException instead.
 */
package com.calvotro.daysmatter.cosmi;

import com.google.android.material.tabs.TabLayout;

public final class SelectTabRunnable implements Runnable {
    public final TabLayout.Tab tab;

    public SelectTabRunnable(TabLayout.Tab tab) {
        this.tab = tab;
    }

    @Override
    public final void run() {
        NullChecks.checkNotNullParameter(this.tab, "$tab");
        TabLayout layout = this.tab.parent;
        if (layout != null) {
            layout.selectTab(this.tab, true);
        } else {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
    }
}
