/*
 * Describes one page of a user guide shown in a recycler list, either as an image resource or as a
 * caller-supplied View, with an optional background resource. The factory creates a
 * CSUserGuideViewHolder only for this item's layout id and returns null for any other view type.
 * When bound, the holder either shows the image and hides the custom frame, or empties the frame
 * and moves the custom View into it.
 */
package com.calvotro.clover_app.models;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calvotro.clover_app.R;
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter;

public class CSUserGuideItem extends GenericRecyclerAdapter.ListItem {
    private boolean needCustomLayout;
    private int imageRes;
    private int backgroundRes;
    private View customView;
    private String bottomTitle;

    /**
     * The factory compares incoming view types against this field, so the layout id and the
     * factory's match must stay the same value.
     */
    public static int VIEW_TYPE = R.layout.cs_user_guide_item;

    @Override
    public int getLayoutId() {
        return VIEW_TYPE;
    }

    public int getBackgroundRes() {
        return backgroundRes;
    }

    public String getBottomTitle() {
        return bottomTitle;
    }

    public View getCustomView() {
        return customView;
    }

    public int getImageRes() {
        return imageRes;
    }

    public boolean isNeedCustomLayout() {
        return needCustomLayout;
    }

    public void setBackgroundRes(int backgroundRes) {
        this.backgroundRes = backgroundRes;
    }

    public void setBottomTitle(String bottomTitle) {
        this.bottomTitle = bottomTitle;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    public void setImageRes(int imageRes) {
        this.imageRes = imageRes;
    }

    public void setNeedCustomLayout(boolean needCustomLayout) {
        this.needCustomLayout = needCustomLayout;
    }

    /**
     * In image mode customView stays null, so binding must take the image branch. The constructor
     * guarantees that by clearing the flag.
     */
    public CSUserGuideItem(int imageRes) {
        this.needCustomLayout = false;
        this.imageRes = imageRes;
    }

    /**
     * In custom mode imageRes stays 0 and is not read during binding.
     */
    public CSUserGuideItem(View customView) {
        this.customView = customView;
        this.needCustomLayout = true;
    }


    public static class CSUserGuideRVFactory extends GenericRecyclerAdapter.ViewHolderFactory{

        public CSUserGuideRVFactory(Context context) {
            super(context);
        }

        @Override
        public GenericRecyclerAdapter.BindingViewHolder createViewHolder(View itemView, int viewType) {
            // Any other view type gets null, so this factory handles only guide rows.
            if(viewType == VIEW_TYPE){
                return new CSUserGuideViewHolder(itemView);
            }
            return null;
        }
    }

    public static class CSUserGuideViewHolder extends GenericRecyclerAdapter.BindingViewHolder<CSUserGuideItem>{


        public CSUserGuideViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindTo(CSUserGuideItem item) {
            ImageView image = (ImageView) getView(R.id.image_content);
            // The background is applied before the mode is chosen, so it is set in both modes.
            // With the default 0, setBackgroundResource removes any background left over from a
            // recycled row.
            image.setBackgroundResource(item.getBackgroundRes());

            FrameLayout custom = (FrameLayout) getView(R.id.view_custom);
            // The frame is cleared first so that a recycled holder does not keep the previous
            // item's custom view.
            custom.removeAllViews();
            if( item.isNeedCustomLayout() ){
                custom.setVisibility(View.VISIBLE);
                image.setVisibility(View.GONE);
                View viewCustom = item.getCustomView();
                // A View can have only one parent, and addView throws if it is still attached
                // elsewhere. Detaching it first lets the same custom View be bound again after it
                // was shown in another holder's frame.
                ViewParent prevParent = viewCustom.getParent();
                if(prevParent != null){
                    ((ViewGroup)prevParent).removeView(viewCustom);
                }
                custom.addView(viewCustom);
            } else {
                custom.setVisibility(View.GONE);
                image.setVisibility(View.VISIBLE);
                image.setImageResource(item.getImageRes());
            }
        }
    }
}
