package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;
import android.widget.ListView;

import com.calvotro.daysmatter.cosmi.ui.views.DrawableCenterButton;

/**
 * The views of the archive page (fragment_style_list2): the add and manage buttons, the empty
 * state and the event list. ArchivedEventListFragment looks them up and builds this.
 */
public final class FragmentStyleListBinding {
  public final FrameLayout root;

  public final DrawableCenterButton buttonAdd;

  public final DrawableCenterButton buttonManage;

  public final LayoutEmptyStateBinding emptyState;

  public final ListView listView;

  public FragmentStyleListBinding(FrameLayout root, DrawableCenterButton buttonAdd,
      DrawableCenterButton buttonManage, LayoutEmptyStateBinding emptyState, ListView listView) {
    this.root = root;
    this.buttonAdd = buttonAdd;
    this.buttonManage = buttonManage;
    this.emptyState = emptyState;
    this.listView = listView;
  }
}
