package com.calvotro.daysmatter.cosmi;

/**
 * The element view builder that renders share templates from an ItemData; one shared instance.
 */
public final class TemplateElementViewBuilder extends ElementViewBuilder<ItemData, Object> {
    private static TemplateElementViewBuilder instance;

    public static synchronized TemplateElementViewBuilder getInstance() {
        if (instance == null) {
            instance = new TemplateElementViewBuilder();
        }
        return instance;
    }
}
