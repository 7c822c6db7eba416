/*
 * Holds the state kept while a list item is dragged: the list, the floating image view and bitmap,
 * and the item's position.
 */
package com.mobeta.android.dslv;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.ListView;

/**
 * 拖拽过程中的自定状态
 */
public class DragFloatViewState implements DragSortListView.OooOO0O {
  public ListView listView;
  public ImageView floatImageView;
  public Bitmap floatBitmap;
  public int itemPosition;
}
