package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.models.BookIconConfig;

/**
 * The category icon config (assets cl_assets_dmtr/config/book/book_icon.json), parsed once per
 * process by CategoryEditorIdleHandler.
 */
public final class BookIconCache {
    public static BookIconConfig config;

    private BookIconCache() {
    }
}
