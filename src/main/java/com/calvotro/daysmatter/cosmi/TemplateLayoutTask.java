/*
 * Builds a template's element tree in a detached layout and hands it over for display. run() adds
 * the model's element to a new vertical LinearLayout. It then measures and lays the layout out at
 * a size chosen by whether the model is a wallpaper. When a RenderHolder with a hook is given, it
 * posts a ViewAddTask on the main executor to attach the layout to the holder's container.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import com.calvotro.clover_app.models.CLTemplateModel;

public final class TemplateLayoutTask implements Runnable {
    public final ElementViewBuilder.ElementState listener;
    public final ElementViewBuilder.LayoutCallback callback;
    public final CLTemplateModel model;
    public final ElementViewBuilder renderer;
    public final Context context;

    public TemplateLayoutTask(TemplateElementViewBuilder renderer, CLTemplateModel model, Context context, ElementViewBuilder.ElementState listener, RenderHolder callback) {
        this.renderer = renderer;
        this.model = model;
        this.context = context;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ElementViewBuilder elementViewBuilder = this.renderer;
        CLTemplateModel cLTemplateModel = this.model;
        Context context = this.context;
        ElementViewBuilder.ElementState elementState = this.listener;
        ElementViewBuilder.LayoutCallback layoutCallback = this.callback;
        // getClass() only forces an early NullPointerException if the renderer is null.
        elementViewBuilder.getClass();
        CLTemplateModel.ElementEntity element = cLTemplateModel.getElement();
        boolean is_wallpaper = cLTemplateModel.getIs_wallpaper();
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        elementViewBuilder.addElement(context, linearLayout, element, elementState, false);
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int widthSpec;
        int heightSpec;
        if (is_wallpaper) {
            // The wallpaper size is the exact screen width and the screen height plus 150 pixels:
            // a 2400-pixel-tall screen gives 2550.
            int heightPixels = displayMetrics.heightPixels + 150;
            widthSpec = View.MeasureSpec.makeMeasureSpec(widthPixels, View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(heightPixels, View.MeasureSpec.EXACTLY);
            // Only a lone child is stretched to full height with fixed top and bottom padding;
            // zero or several children stay as they were added.
            if (linearLayout.getChildCount() == 1) {
                View childAt = linearLayout.getChildAt(0);
                childAt.setPadding(0, 675, 0, 375);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                layoutParams.gravity = 4;
                childAt.setLayoutParams(layoutParams);
            }
        } else {
            // Non-wallpaper templates get a fixed 1125-pixel width and may grow to at most 18000
            // pixels tall, sized to their content.
            widthSpec = View.MeasureSpec.makeMeasureSpec(1125, View.MeasureSpec.EXACTLY);
            heightSpec = View.MeasureSpec.makeMeasureSpec(18000, View.MeasureSpec.AT_MOST);
        }
        // Measuring and laying out here gives the layout a size before it is attached, and
        // ViewAddTask relies on getMeasuredWidth().
        linearLayout.measure(widthSpec, heightSpec);
        linearLayout.layout(0, 0, linearLayout.getMeasuredWidth(), linearLayout.getMeasuredHeight());
        if (layoutCallback != null) {
            // The constructor only accepts a RenderHolder, so this cast holds.
            RenderHolder renderHolder = (RenderHolder) layoutCallback;
            TemplateElementViewBuilder holderRenderer = renderHolder.renderer;
            holderRenderer.getClass();
            ElementViewBuilder.ElementHook elementHook = renderHolder.hook;
            if (elementHook != null) {
                // Without a hook the layout is never attached to any container.
                AsyncExecutors.getMainExecutor().execute(new ViewAddTask(holderRenderer, linearLayout, renderHolder.container, (TemplateRenderHook) elementHook));
            }
        }
    }
}
