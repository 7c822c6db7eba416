package com.calvotro.daysmatter.cosmi;

/**
 * Receives a rendered template: the capture (ScreenshotRunnable) is shown in and stored on fragment.
 */
public final class TemplateRenderHook implements ElementViewBuilder.ElementHook {
    public final ShareCardFragment fragment;

    public TemplateRenderHook(ShareCardFragment fragment) {
        this.fragment = fragment;
    }
}
