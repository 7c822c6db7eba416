/*
 * Fills the category editor's views once the main thread's message queue goes idle, and runs only
 * once. It puts the category name in the title field and wires its listeners. It builds the icon
 * grid from a JSON config that is parsed once and cached in BookIconCache.config. It sets up the
 * cover grid, except for built-in category 1, where the cover section is hidden. It shows the
 * delete button only for existing categories and previews any stored custom background. Everything
 * it reads and writes goes through the fragment's fields, mainly category, the two grids and
 * backgroundUrl.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.os.MessageQueue;
import android.view.View;

import com.calvotro.clover_common.IOHelper;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.models.BookIconConfig;
import com.calvotro.daysmatter.cosmi.models.BookIconConfigItem;
import com.calvotro.daysmatter.cosmi.models.RealmBackgroundImageModel;
import com.calvotro.daysmatter.cosmi.models.Title;
import com.calvotro.daysmatter.cosmi.ui.fragment.EditCategoryFragment;
import com.calvotro.daysmatter.cosmi.ui.views.ScalableGridView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Fills the category editor once the main thread is idle.
 */
public final class CategoryEditorIdleHandler implements MessageQueue.IdleHandler {

    /**
     * Source of every view and model touched in queueIdle, and the target that each listener
     * created here points back to.
     */
    public final EditCategoryFragment fragment;

    public CategoryEditorIdleHandler(EditCategoryFragment editCategoryFragment) {
        this.fragment = editCategoryFragment;
    }

    @Override
    public final boolean queueIdle() {
        EditCategoryFragment fragment = this.fragment;
        String name = DateEventHelper.getCategoryName(fragment.getContext(), fragment.category);
        fragment.mTitle.setText(name);
        // Moves the cursor after the last character of the prefilled name, e.g. to index 5 for a
        // five-letter name. The step is skipped when the field is empty.
        if (fragment.mTitle.getText() != null && fragment.mTitle.getText().length() > 0) {
            fragment.mTitle.setSelection(fragment.mTitle.getText().length());
        }
        // The watcher is attached after setText, so filling in the existing name does not trigger
        // it.
        fragment.mTitle.addTextChangedListener(new CategoryNameWatcher(fragment));
        fragment.mTitle.setOnEditorActionListener(new CategoryEditorActionListener(fragment));

        Context context = fragment.requireContext();
        ArrayList<ScalableGridView.GridItem> iconItems = new ArrayList<>();
        // The asset is read and parsed only on the first run in the process. Later editors reuse
        // the static cache.
        if (BookIconCache.config == null) {
            String json = IOHelper.loadStringFromAssets(context, "cl_assets_dmtr/config/book/book_icon.json");
            BookIconCache.config = new Gson().fromJson(json, BookIconConfig.class);
        }
        ArrayList<BookIconConfigItem> iconConfig = BookIconCache.config;
        // Grid order follows config order. Each item may add one header row, then one cell per
        // icon it lists.
        for (BookIconConfigItem item : iconConfig) {
            Title title = item.getTitle();
            if (title != null) {
                // Items of type "separator" get header type 6 and all others get type 5. The
                // subtitle stays null when the item has no description.
                int headerType = Objects.equals(item.getType(), "separator") ? 6 : 5;
                ScalableGridView.GridItem header = new ScalableGridView.GridItem(headerType);
                header.title = title.getText(context);
                Title description = item.getDescription();
                header.subtitle = description != null ? description.getText(context) : null;
                iconItems.add(header);
            }
            List<String> icons = item.getIcons();
            if (icons != null) {
                for (String iconId : icons) {
                    ScalableGridView.GridItem iconItem = new ScalableGridView.GridItem(2);
                    iconItem.itemId = iconId;
                    // The file name is ico_book_ followed by the key that resolveImageSizeKey
                    // returns for the icon id.
                    iconItem.imagePath = "assets://cl_assets_dmtr/assets/book_icon/color/ico_book_"
                            + DateEventHelper.resolveImageSizeKey(iconId) + ".png";
                    // is_pro can be null, and Boolean.TRUE.equals treats that as false. Only items
                    // marked true flag their icons as isCustom.
                    if (Boolean.TRUE.equals(item.is_pro())) {
                        iconItem.isCustom = true;
                    }
                    iconItems.add(iconItem);
                }
            }
        }

        fragment.mGridIcon.setGridMode(3);
        String iconId = DateEventHelper.getCategoryIcon(fragment.category);
        // An icon that resolves to the fallback key is replaced by "1" in both the model and the
        // local id. This keeps the preselected cell and the stored icon in step.
        if (Objects.equals(DateEventHelper.resolveImageSizeKey(iconId), "fallback@3x")) {
            fragment.category.setIcon("1");
            iconId = "1";
        }
        // A new category opens with no icon preselected.
        String selectedIconId = fragment.isNew ? null : iconId;
        fragment.mGridIcon.setInitSelectedId(selectedIconId);
        fragment.mGridIcon.setGridItemList(iconItems);
        fragment.mGridIcon.setNeedShrinkButton(true);
        fragment.mGridIcon.setNeedDisplayHalfLineWhenClose(true);
        fragment.mGridIcon.setOnItemClickListener(new GridIconClickListener(fragment));

        if (fragment.category.getBuildInCateId() != 1) {
            String customCoverPath = null;
            // Kind 1 is the stored cover image. A usable path switches the default cover to the
            // custom-cover id and is passed on to buildCoverItems. Otherwise buildCoverItems gets
            // null.
            RealmBackgroundImageModel coverImage = RealmBackgroundImageModel.Companion.getValidModelByEventId(
                    fragment.realm, fragment.category.getCategoryId(), 1);
            if (coverImage != null) {
                fragment.getContext();
                customCoverPath = ModelPresenter.getBackgroundPath(coverImage);
                if (customCoverPath != null) {
                    fragment.category.setDefaultCover("ID_CUSTOM_COVER");
                }
            }
            Context coverContext = fragment.requireContext();
            ArrayList coverItems = ScalableGridView.CoverItemLoader.INSTANCE.buildCoverItems(coverContext, customCoverPath);
            fragment.mGridCover.setGridMode(1);
            // This is read after the possible setDefaultCover change, so an existing custom cover
            // comes up selected.
            fragment.mGridCover.setInitSelectedId(DateEventHelper.getCategoryCover(fragment.category));
            fragment.mGridCover.setNeedShrinkButton(true);
            fragment.mGridCover.setGridItemList(coverItems);
            fragment.mGridCover.setOnItemClickListener(new GridCoverClickListener(fragment));
        } else {
            fragment.mViewCover.setVisibility(View.GONE);
        }

        if (fragment.isNew) {
            fragment.mButtonDelete.setVisibility(View.GONE);
        } else {
            fragment.mButtonDelete.setVisibility(View.VISIBLE);
            // On existing categories with a nonzero built-in id, the button label is swapped for
            // another string resource.
            if (fragment.category.getBuildInCateId() != 0) {
                fragment.mButtonDelete.setText(2131886681);
            }
            ViewHelper.setOnClickListenerWithoutDuplicate(fragment.mButtonDelete, new DeleteClickListener(fragment, 1));
        }

        RealmBackgroundImageModel backgroundImage = RealmBackgroundImageModel.Companion.getValidModelByEventId(
                fragment.realm, fragment.category.getCategoryId(), 2);
        if (backgroundImage != null) {
            fragment.getContext();
            String backgroundPath = ModelPresenter.getBackgroundPath(backgroundImage);
            if (backgroundPath != null) {
                DateEventHelper.displayImage(fragment.mImagePreView, "file://" + backgroundPath,
                        com.nostra13.universalimageloader.core.ImageLoader.getInstance());
                fragment.backgroundUrl = "CUSTOM_BG_URL_NOT_MODIFY";
            }
        }
        ViewHelper.setOnClickListenerWithoutDuplicate(fragment.mViewBackGround, new FeedbackClickListener(fragment, 1));
        ViewHelper.setOnClickListenerWithoutDuplicate(fragment.mButtonSave, new EditCategoryClickListener(1, fragment));
        // Returning false removes this handler from the queue after the first run. Returning true
        // would repeat the setup and stack duplicate listeners on every idle.
        return false;
    }
}
