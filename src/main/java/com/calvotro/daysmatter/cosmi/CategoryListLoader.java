/*
 * Builds the category page list on a worker thread and delivers it on the main thread. It loads
 * every category through DateEventHelper and fills a cover grid with each category whose built-in
 * id is not 1, looking up that category's background image first. It then appends one display item
 * per loaded category and five fixed footer items. The finished list is posted to the main thread
 * executor inside a ListDeliveryRunnable, which hands it to the stored callback, and any throwable
 * escapes run unchanged.
 */
package com.calvotro.daysmatter.cosmi;

import kotlin.jvm.internal.Intrinsics;

import com.calvotro.clover_common.CSThreadpoolExecutorHelper;
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryCoverGridItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryPageBottomItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.CategoryPageBottomSplitItem;
import com.calvotro.daysmatter.cosmi.models.recycler_items.DisplayCategoryItem;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;

import java.text.MessageFormat;
import java.util.ArrayList;

/**
 * Builds the category page items in the background and delivers them on the main thread.
 */
public final class CategoryListLoader implements Runnable {
    public final SessionManager loader;
    public final SessionManager.SessionCallback callback;

    public CategoryListLoader(final SessionManager threadedListLoader, final SessionSyncCallback callback) {
        this.loader = threadedListLoader;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            ArrayList<CategoryItem> loaded;
            final SessionManager arrayListView = this.loader;
            // Loads every category with the session manager's context; the same list feeds both
            // the grid loop and the flat display items.
            loaded = DateEventHelper.loadCategoryItems(arrayListView.context, false);

            final int loadedSize = loaded.size();

            final ArrayList<Object> mainItems = new ArrayList<>();
            final ArrayList<Object> displayList = new ArrayList<>();

            for (CategoryItem feedEntryCategory : loaded) {
                displayList.add(new DisplayCategoryItem(feedEntryCategory));
            }

            int i = ScalableGridView.SHRINK_LAYOUT_HEIGHT;
            final ArrayList<ScalableGridView.GridItem> sItems = new ArrayList<>();
            // A type 3 entry always sits at grid index 0, ahead of every category entry.
            sItems.add(new ScalableGridView.GridItem(3));

            for (final CategoryItem category : loaded) {
                // Categories with built-in id 1 get no grid cell but still appear among the
                // display items built above. Example: five loaded categories, one with built-in id
                // 1, give a grid of five entries and a count of four.
                if (category.getBuildInId() == 1) {
                    continue;
                }

                String categoryId = category.getCategoryId();
                // Throws if getCategoryId returned null, which ends run without delivering any
                // list.
                Intrinsics.checkNotNullExpressionValue(categoryId, "getCategoryId(...)");
                ImageModelCoroutine imageQuery = new ImageModelCoroutine(categoryId, 1, null);

                // Blocks this thread until the image query finishes, once per grid category, so
                // the loader must not run on the main thread.
                RealmBackgroundImageModel realmBackgroundImageModel = (RealmBackgroundImageModel) CoroutineHelper.runBlocking(ContextHelper.BACKGROUND_CONTEXT, imageQuery);

                // The cover URL is replaced only when both the image model and its URL are
                // non-null; otherwise the category keeps whatever getCoverUrl already returns.
                if (realmBackgroundImageModel != null) {
                    String coverUrl = ContextHelper.getImageUrl(realmBackgroundImageModel);
                    if (coverUrl != null) {
                        category.setCoverUrl(coverUrl);
                    }
                }

                int type = 0;
                final ScalableGridView.GridItem gridItem = new ScalableGridView.GridItem(type);
                gridItem.type = 0;
                gridItem.itemId = category.getCategoryId();
                gridItem.title = category.getName();
                gridItem.count = category.getNum();
                gridItem.imagePath = category.getCoverUrl();
                sItems.add(gridItem);
            }

            // The first grid entry is not a category, so it is left out of the count.
            int count = sItems.size() - 1;
            String pattern = arrayListView.context.getString(R.string.items_number);
            String itemCountText = MessageFormat.format(pattern, count);

            CategoryCoverGridItem classifyGroup = new CategoryCoverGridItem(sItems, itemCountText, null);
            mainItems.add(classifyGroup);

            // The order is fixed: the cover grid first, then one display item per loaded category,
            // then the footer items.
            mainItems.addAll(displayList);

            mainItems.add(new CategoryPageBottomItem(3));
            mainItems.add(new CategoryPageBottomSplitItem(0));
            mainItems.add(new CategoryPageBottomSplitItem(1));
            mainItems.add(new CategoryPageBottomItem(0));
            mainItems.add(new CategoryPageBottomItem(2));

            CSThreadpoolExecutorHelper.MainThreadExecutor instance = CSThreadpoolExecutorHelper.getMainThreadInstance();
            // This cast cannot fail, because the field is set only in the constructor, which
            // accepts only a SessionSyncCallback.
            final SessionSyncCallback syncCallback = (SessionSyncCallback) this.callback;
            final ListDeliveryRunnable listDeliveryRunnable = new ListDeliveryRunnable(syncCallback, mainItems);
            instance.execute(listDeliveryRunnable);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable unchanged, including checked ones, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
