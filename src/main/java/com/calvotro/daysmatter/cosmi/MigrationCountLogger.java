/*
 * Lazy log message supplier that reports how many categories, contents, images and entry relations
 * the V3 migration sees. The text is built only when invoked.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.functions.Function0;

import java.util.List;

public final class MigrationCountLogger implements Function0 {
    public MigrationCountLogger(List allDateCategories, List allDateContents, List imageList, List allEntriesRelationModels) {
        this.allDateCategories = allDateCategories;
        this.allDateContents = allDateContents;
        this.imageList = imageList;
        this.allEntriesRelationModels = allEntriesRelationModels;
    }

    @Override
    public final Object invoke() {
        // Each list may be null, and its size is then reported as null rather than zero. This
        // keeps an absent list and an empty list apart in the log. Sizes are read when invoke
        // runs, not when the logger is built.
        List allDateCategories = this.allDateCategories;
        Integer allDateCategoriesSize = allDateCategories != null ? allDateCategories.size(): null;
        List allDateContents = this.allDateContents;
        Integer allDateContentsSize = allDateContents != null ? allDateContents.size(): null;
        List imageList = this.imageList;
        Integer imageListSize = imageList != null ? imageList.size(): null;
        List allEntriesRelationModels = this.allEntriesRelationModels;
        Integer allEntriesRelationModelsSize = allEntriesRelationModels != null ? allEntriesRelationModels.size(): null;

        // Example: 2 categories, 10 contents, a null image list and 5 relations give "migrateToV3
        // allDateCategories:2 allDateContents:10 imageList:null allEntriesRelationModels:5".
        return "migrateToV3 allDateCategories:" + allDateCategoriesSize +
                " allDateContents:" + allDateContentsSize +
                " imageList:" + imageListSize +
                " allEntriesRelationModels:" + allEntriesRelationModelsSize;
    }

    public final List allDateCategories;
    public final List allDateContents;
    public final List allEntriesRelationModels;
    public final List imageList;
}
