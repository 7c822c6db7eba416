/*
 * Attaches a measured template layout to a FrameLayout and schedules a ScreenshotRunnable on it.
 * TemplateLayoutTask runs this on the main executor. run() adds the layout as GONE, using its
 * measured width and a wrap-content height.
 */
package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class ViewAddTask implements Runnable {
    public final ViewGroup container;

    public final ElementViewBuilder renderer;
    public final ElementViewBuilder.ElementHook listener;
    public final View view;

    public ViewAddTask(TemplateElementViewBuilder elementViewBuilder, LinearLayout linearLayout, FrameLayout frameLayout, TemplateRenderHook elementHook) {
        this.renderer = elementViewBuilder;
        this.view = linearLayout;
        this.container = frameLayout;
        this.listener = elementHook;
    }

    @Override
    public final void run() {
        ElementViewBuilder elementViewBuilder = this.renderer;
        LinearLayout linearLayout = (LinearLayout) this.view;
        FrameLayout frameLayout = (FrameLayout) this.container;
        ElementViewBuilder.ElementHook elementHook = this.listener;
        elementViewBuilder.getClass();
        // GONE keeps the layout from showing or taking space in the container.
        linearLayout.setVisibility(View.GONE);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(linearLayout.getMeasuredWidth(), -2);
        frameLayout.addView(linearLayout, layoutParams);
        // A zero delay queues the screenshot step through the layout's message queue to run after
        // this task finishes, rather than running it immediately.
        linearLayout.postDelayed(new ScreenshotRunnable((TemplateElementViewBuilder) elementViewBuilder, linearLayout, frameLayout, (TemplateRenderHook) elementHook), 0);
    }
}
