/*
 * Models one category: its id, name, icon given either as a resource id or as a string, entry
 * count, built-in id and creation time, plus cover and icon URLs, summary, order and a changed
 * flag. Several setters return the item for chaining, while others return void. The id is created
 * lazily: getCategoryId stores a generated UUID the first time it finds none and returns that same
 * value afterwards. BaseCategoryViewHolder binds only the name and is the base that richer
 * category holders extend.
 */
package com.calvotro.daysmatter.cosmi.models.recycler_items;

import android.view.View;

import com.calvotro.daysmatter.cosmi.DateEventHelper;
import com.calvotro.daysmatter.cosmi.GenericRecyclerAdapter;
import com.calvotro.daysmatter.cosmi.R;

public class CategoryItem extends GenericRecyclerAdapter.ListItem {

    public static int ID_NULL = -1;
    public static final int VIEW_TYPE = R.layout.category_recycler_view_item;
    private String name;
    private String categoryId;
    private int iconId;
    private int num;
    private int buldInId;
    private long createAt;
    private String icon;

    private String coverUrl;
    private String iconUrl;
    private String summary;
    private boolean hasChanged;
    private int order;

    /**
     * Sets the numeric icon and leaves the string icon null; the next constructor does the
     * reverse.
     */
    public CategoryItem(int buldinId, String categoryId, String name, int iconId, int num, long createAt) {
        this.name = name;
        this.categoryId = categoryId;
        this.iconId = iconId;
        this.num = num;
        this.buldInId = buldinId;
        this.createAt = createAt;
    }

    public CategoryItem(int buldinId, String categoryId, String name, String icon, int num, long createAt) {
        this.name = name;
        this.categoryId = categoryId;
        this.icon = icon;
        this.num = num;
        this.buldInId = buldinId;
        this.createAt = createAt;
    }

    /**
     * Items built without a built-in id get 0 and are marked changed, while the other two
     * constructors leave hasChanged false.
     */
    public CategoryItem(String categoryId, String name, int iconId, int num, long createAt) {
        this(0, categoryId, name, iconId, num, createAt);
        hasChanged = true;
    }

    public int getBuildInId() {
        return buldInId;
    }

    public String getCategoryId() {
        // A null id is replaced by a fresh UUID and stored, so repeated calls return the same id;
        // an empty string is kept as it is.
        if (categoryId == null) {
            categoryId = DateEventHelper.generateUuid();
        }
        return categoryId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public long getCreateAt() {
        return createAt;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int getLayoutId() {
        return VIEW_TYPE;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getOrder() {
        return order;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isHasChanged() {
        return hasChanged;
    }

    public CategoryItem setBuildInId(int buildInId) {
        this.buldInId = buildInId;
        return this;
    }

    public CategoryItem setCategoryId(String categoryId) {
        this.categoryId = categoryId;
        return this;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public CategoryItem setCreateAt(long createAt) {
        this.createAt = createAt;
        return this;
    }

    public CategoryItem setHasChanged(boolean hasChanged) {
        this.hasChanged = hasChanged;
        return this;
    }

    public CategoryItem setIcon(String icon) {
        this.icon = icon;
        return this;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public CategoryItem setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
        return this;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public CategoryItem setOrder(int order) {
        this.order = order;
        return this;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Fills only the name text; DisplayCategoryViewHolder calls this through super.bindTo before
     * binding its own fields.
     */
    public static class BaseCategoryViewHolder extends GenericRecyclerAdapter.BindingViewHolder<CategoryItem> {

        public BaseCategoryViewHolder(View view) {
            super(view);
        }

        @Override
        public void bindTo(CategoryItem item) {
            setText(R.id.txt_name, item.getName());
        }

    }
}
