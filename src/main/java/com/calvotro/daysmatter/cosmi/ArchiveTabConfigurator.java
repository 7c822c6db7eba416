/*
 * Sets the title and icon of each tab in the archive lock screen's tab strip from the tab's
 * position, reading strings and the dark-mode state from the held activity.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.activity.ArchiveLockActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab 配置器：定义 TabLayout 中各个 Tab 的标题和图标。
 */
public final class ArchiveTabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final ArchiveLockActivity activity;

    public ArchiveTabConfigurator(ArchiveLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        ArchiveLockActivity activity = this.activity;
        // Position 0 gets the default space, and position 1 gets the archive space with an outline
        // icon in dark mode; any other position leaves the tab unchanged.
        if (position == 0) {
            tab.setText(activity.getString(R.string.default_space));
            tab.setIcon(R.drawable.ic_archive_trash_tab);
        } else if (position == 1) {
            tab.setText(activity.getString(R.string.archive_space));
            if (AppGlobals.isDarkMode(activity)) {
                tab.setIcon(R.drawable.ic_archive_archive_tab_outline);
            } else {
                tab.setIcon(R.drawable.ic_archive_archive_tab);
            }
        }
    }
}
