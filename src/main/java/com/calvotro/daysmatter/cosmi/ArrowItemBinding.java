package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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

  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up the add and manage buttons, the empty panel with its children, and the list, in that
   * order. The first missing one stops the lookup and is named in the exception.
   */
  public static ArrowItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.button_add;
      DrawableCenterButton buttonAdd = ViewLookup.findChildViewById(id, rootView);
      if (buttonAdd == null) {
        break missingId;
      }

      id = R.id.button_manage;
      DrawableCenterButton buttonManage = ViewLookup.findChildViewById(id, rootView);
      if (buttonManage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      LinearLayout emptyView = ViewLookup.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.button_set_password;
      TextView buttonSetPassword = ViewLookup.findChildViewById(id, emptyView);
      if (buttonSetPassword == null) {
        break missingId;
      }
      id = R.id.button_upgrade;
      DrawableCenterButton buttonUpgrade = ViewLookup.findChildViewById(id, emptyView);
      if (buttonUpgrade == null) {
        break missingId;
      }
      id = R.id.title;
      TextView title = ViewLookup.findChildViewById(id, emptyView);
      if (title == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewLookup.findChildViewById(id, rootView);
      if (list == null) {
        break missingId;
      }

      return new ArrowItemBinding((FrameLayout) rootView, buttonAdd, buttonManage,
          new EmptyViewBinding(emptyView, buttonSetPassword, buttonUpgrade, title), list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
