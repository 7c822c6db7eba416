package com.calvotro.daysmatter.cosmi;

import android.widget.FrameLayout;

/**
 * What a TemplateLayoutTask hands its laid-out views to: the renderer, the hook that receives the
 * capture, and the container the views are attached to while they are drawn.
 */
public final class RenderHolder implements ElementViewBuilder.LayoutCallback {
    public final TemplateElementViewBuilder renderer;
    public final ElementViewBuilder.ElementHook hook;
    public final FrameLayout container;

    public RenderHolder(TemplateElementViewBuilder renderer, ElementViewBuilder.ElementHook hook, FrameLayout container) {
        this.renderer = renderer;
        this.hook = hook;
        this.container = container;
    }
}
