/*
 * Routes a view click to one of four actions chosen by type, casting target to whatever that
 * action needs. Type 0 opens the account deletion page through the settings callback's router.
 * Type 1 hides an event's share bubble. Type 2 moves the selected import items into a category and
 * saves them. Any other type opens the user guide.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;

import com.calvotro.daysmatter.cosmi.models.RealmDateContentModel;
import com.calvotro.daysmatter.cosmi.models.SelectableDateCardItem;
import com.calvotro.daysmatter.cosmi.ui.activity.ImportActivity;
import com.calvotro.daysmatter.cosmi.ui.activity.UserGuideActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * type 0 expects a UserSettingsAdapter, 1 an EventDetailFragment, 2 an ImportActivity; any other
 * value opens the user guide from the clicked view's context. A mismatch makes the cast throw.
 */
public final class ActionClickListener implements View.OnClickListener {
	public final int type;
	public final Object target;

	public ActionClickListener(int type, Object target) {
		this.type = type;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (this.type) {
			case 0:
			{
				// Opens the account deletion page on the cloud host.
				UserSettingsAdapter adapter = (UserSettingsAdapter) this.target;
				// With no callback set, the click does nothing.
				UserSettingsAdapter.SettingsCallback callback = adapter.callback;

				if (callback != null) {
					CloudNetController controller = callback.getRouter();
					Activity activity = adapter.activity;
					// Only the scheme and authority of the base URL are kept, so any path in the
					// base URL is dropped and the deletion path starts at the host root.
					Uri uri = Uri.parse(controller.getBaseUrl());
					controller.requestSessionCookie(activity, uri.getScheme() + "://" + uri.getAuthority() + "/m/users/delete/new");
				}
				return;
			}
			case 1:
			{
				((EventDetailFragment) this.target).hideShareBubble(true);
				return;
			}
			case 2:
			{
				// Moves the selected items into the activity's category and saves them.
				ImportActivity activity = (ImportActivity) this.target;

				List<SelectableDateCardItem> items = activity.selectableItems;
				// A null or empty list returns before anything else runs, so the adapter is not
				// refreshed either.
				if (items == null || items.size() == 0) {
					return;
				}
				List<RealmDateContentModel> models = new ArrayList<>();

				// Items are removed through the iterator, which is how an item can be dropped from
				// the list while the loop is still walking it.
				for (Iterator iterator = activity.selectableItems.iterator(); iterator.hasNext(); ) {
					SelectableDateCardItem item = (SelectableDateCardItem) iterator.next();
					if (item.isSelected()) {
						// A selected item whose model is not found is neither moved nor removed,
						// and it stays selected in the list.
						RealmDateContentModel model = RealmDateContentModel.getModelByIdNotManaged(activity.getRealm(), item.getEventId());
						if (model != null) {
							model.setCategoryId(activity.categoryId);
							model.setBuildInCategoryId(activity.builtInCategoryId);
							ModelPresenter.prepareModel(model);
							models.add(model);
							iterator.remove();
						}
					}
				}

				// The background save starts only when at least one model was moved.
				if (models.size() > 0) {
					ModelPresenter presenter = ModelPresenter.INSTANCE;
					CoroutineLauncher.launch(CoroutineDispatchers.APP_SCOPE, ModelPresenter.backgroundContext, new SaveDateContentListContinuation(activity, null, null, models), 2);
				}
				// The refresh runs even when nothing moved, so the list always shows any removals
				// made above.
				activity.adapter.notifyDataSetChanged();
				return;
			}
			default:
			{
				Context context = view.getContext();
				UserGuideActivity.Starter.start(context, true, "page_0", true, true, false);
				return;
			}
		}

	}
}
