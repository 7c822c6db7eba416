/*
 * Pull-to-refresh layout that builds a classic header and installs it in its constructor. The
 * header gets a default rotation time of 150 and a last-update time of -1. The rotation time can
 * then be overridden from the header's styled attributes before its animations and child views are
 * set up. The two setters pass the last-update key or object on to the header.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * 经典的下拉刷新的视图
 */
public class ClassicHeaderView extends PullRefreshLayout {

    public final ClassicPtrHeader header;

    public ClassicHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // build and lay out the header view
        ClassicPtrHeader header = new ClassicPtrHeader(getContext());
        header.rotateAniTime = 150;
        header.lastUpdateTime = -1L;
        header.autoRefresh = header.new AutoRefreshTask();
        // The attribute set is null here, so the value can come only from the theme or the
        // styleable's defaults, not from this view's XML.
        TypedArray array = header.getContext()
                .obtainStyledAttributes(null, in.srain.cube.views.ptr.R.styleable.PtrClassicHeader, 0, 0);
        if (array != null) {
            // If attribute 0 is absent, the value stays at 150.
            header.rotateAniTime = array.getInt(0, header.rotateAniTime);
            array.recycle();
        }
        // Animations are set up only once rotateAniTime has its final value.
        header.initAnimations();
        // The layout is inflated directly into the header, so the child views below are found
        // inside it.
        View view = LayoutInflater.from(header.getContext()).inflate(2131558797, header);
        header.arrowView = view.findViewById(2131362507);
        header.statusText = (TextView) view.findViewById(2131362510);
        header.lastUpdateText = (TextView) view.findViewById(2131362508);
        header.progressView = view.findViewById(2131362511);
        header.arrowView.clearAnimation();
        // Visibility 4 is View.INVISIBLE: the arrow and the progress view keep their layout space
        // but start hidden.
        header.arrowView.setVisibility(4);
        header.progressView.setVisibility(4);
        this.header = header;
        // The same header instance serves as the layout's header view and as a UI handler.
        setHeaderView(this.header);
        addUiHandler(this.header);
    }
    
    public ClassicPtrHeader getHeader() {
        return header;
    }

    public void setLastUpdateTimeKey(String key) {
        if (this.header != null) {
            this.header.setLastUpdateTimeKey(key);
        }
    }
    
    public void setLastUpdateTimeRelateObject(Object object) {
        if (this.header != null) {
            this.header.setLastUpdateTimeRelateObject(object);
        }
    }
}
