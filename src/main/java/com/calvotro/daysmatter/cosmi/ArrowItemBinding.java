package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;
import android.widget.ListView;

import com.calvotro.daysmatter.cosmi.ui.views.DrawableCenterButton;

/**
 * The views of the locked space's page (fragment_style_list): the add and manage buttons, the
 * empty-state panel and the event list.
 */
public final class ArrowItemBinding {
  public final FrameLayout rootView;

  public final DrawableCenterButton buttonAdd;

  public final DrawableCenterButton buttonManage;

  public final EmptyViewBinding textSubTitle;

  public final ListView textTitle;

  public ArrowItemBinding(FrameLayout rootView, DrawableCenterButton buttonAdd,
      DrawableCenterButton buttonManage, EmptyViewBinding textSubTitle,
      ListView textTitle) {
    this.rootView = rootView;
    this.buttonAdd = buttonAdd;
    this.buttonManage = buttonManage;
    this.textSubTitle = textSubTitle;
    this.textTitle = textTitle;
  }

  /** StyleListFragment returns it as the page's view. */
  public FrameLayout getRoot() {
    return rootView;
  }
}
