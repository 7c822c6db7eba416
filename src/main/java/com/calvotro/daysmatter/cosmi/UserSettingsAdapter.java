/*
 * Builds the rows of a user settings list from itemTypes, a list of integer row codes, and writes
 * text edits straight back into the user entity. getItemViewType folds each code into one of four
 * layouts. getView inflates or reuses a row, clears whatever an earlier binding left on it, and
 * then binds the title, summary, input or image for that row's code. Clicks go to small listener
 * classes that call back through callback, using activity as the context. The caller sets the
 * public fields, and getView reads activity and inflater without checking them for null.
 */
package com.calvotro.daysmatter.cosmi;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvotro.clover_cloud.R;
import com.calvotro.clover_cloud.models.user_entities.CSUserEntity;

import java.io.Serializable;
import java.util.List;

public final class UserSettingsAdapter extends BaseAdapter {
    /**
     * The edit watchers write nickname, location and bio straight into this object. While it is
     * null, inputs are not prefilled and edits are not stored.
     */
    public CSUserEntity user;
    /**
     * Holds one code per row, in display order. When it is null, the list shows zero rows.
     */
    public List<Integer> itemTypes = null;
    /**
     * May be null; every click path checks it before calling.
     */
    public SettingsCallback callback;
    public Activity activity;
    public LayoutInflater inflater;

    @Override
    public final int getCount() {
        if (this.itemTypes == null) {
            return 0;
        }
        return this.itemTypes.size();
    }

    @Override
    public final Object getItem(int position) {
        // Rows are not exposed as items or ids. Each row is identified only by its code in
        // itemTypes.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final int getViewTypeCount() {
        // This count must cover the values 0 to 3 returned by getItemViewType, because the list
        // only hands back a recycled view of the same type.
        return 4;
    }

    // 1: editable row, 2: separator line, 3: custom row, 0: plain row.
    @Override
    public final int getItemViewType(int position) {
        // For example, code 104 (location) maps to 1 and gets the edit layout, while 107
        // (password) falls to 0.
        switch (this.itemTypes.get(position).intValue()) {
            case 102:
            case 104:
            case 105:
                return 1;
            case 200:
                return 2;
            case 300:
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        if (this.itemTypes == null) {
            return null;
        }
        ViewHolder viewHolder = null;
        // A new row is inflated for its view type, and its children are cached in a holder stored
        // as the view's tag. findViewById gives null for ids a layout lacks, which is why
        // widgetFrame is null-checked below.
        if (view == null) {
            viewHolder = new ViewHolder();
            switch (getItemViewType(i)) {
                case 1:
                    view = this.inflater.inflate(R.layout.cs_item_setting_edit, null);
                    break;
                case 2:
                    view = this.inflater.inflate(R.layout.cs_item_line, null);
                    break;
                case 3:
                    view = this.inflater.inflate(R.layout.cs_item_setting_custom, null);
                    break;
                default:
                    view = this.inflater.inflate(R.layout.cs_item_setting_base, null);
                    break;
            }
            viewHolder.title = (TextView) view.findViewById(R.id.title);
            viewHolder.summary = (TextView) view.findViewById(R.id.summary);
            viewHolder.widgetFrame = (LinearLayout) view.findViewById(R.id.widget_frame);
            viewHolder.editInput = (EditText) view.findViewById(R.id.edit_input);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // The code is read per position, because a recycled view may have been bound to a
        // different code before.
        int intValue = this.itemTypes.get(i).intValue();
        // Rows 100 and 101 add an ImageView here. Without clearing, a reused row would keep or
        // pile up images from earlier bindings.
        if (viewHolder.widgetFrame != null) {
            viewHolder.widgetFrame.removeAllViews();
        }
        // The old watcher is removed before any setText below; otherwise setting this row's text
        // would fire it and write into the previous row's field, for example a location into the
        // nickname.
        if (viewHolder.textWatcher != null) {
            viewHolder.editInput.removeTextChangedListener(viewHolder.textWatcher);
            viewHolder.textWatcher = null;
        }
        // This clears any click listener left by an earlier binding, so only the code's own case
        // sets one.
        view.setOnClickListener(null);
        // Custom rows are returned as inflated, with no binding.
        if (intValue == 300) {
            return view;
        }
        Context context = this.activity;
        switch (intValue) {
            case 100:
                viewHolder.title.setText(R.string.cs_user_setting_avatar);
                UiUtils.setDebouncedClickListener(view, new PositionClickListener(this, intValue), 0);
                // The dimension is converted to whole pixels and used for both width and height,
                // with an 8 dp right margin.
                int dimension = (int) context.getResources().getDimension(R.dimen.user_icon_width);
                ImageView imageView = new ImageView(context);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dimension, dimension);
                layoutParams.rightMargin = UiUtils.dpToPx(8.0f);
                imageView.setLayoutParams(layoutParams);
                // The row code tells the callback whether the ImageView is for the avatar (100) or
                // the cover (101).
                if (this.callback != null) {
                    this.callback.attachImageView(imageView, intValue);
                }
                viewHolder.widgetFrame.addView(imageView);
                return view;
            case 101:
                viewHolder.title.setText(R.string.cs_user_setting_cover);
                UiUtils.setDebouncedClickListener(view, new PositionClickListener(this, intValue), 0);
                int coverSize = (int) context.getResources().getDimension(R.dimen.user_icon_width);
                ImageView coverImage = new ImageView(context);
                if (this.callback != null) {
                    this.callback.attachImageView(coverImage, intValue);
                }
                // The cover uses the same size and margin as the avatar, but its params are passed
                // to addView instead of being set on the view.
                LinearLayout.LayoutParams coverParams = new LinearLayout.LayoutParams(coverSize, coverSize);
                coverParams.rightMargin = UiUtils.dpToPx(8.0f);
                viewHolder.widgetFrame.addView(coverImage, coverParams);
                return view;
            case 102:
                viewHolder.title.setText(R.string.cs_user_setting_name);
                viewHolder.editInput.setHint(R.string.cs_user_setting_name_hint);
                if (this.user != null) {
                    viewHolder.editInput.setText(this.user.nickname);
                }
                // The watcher is kept in the holder so the next binding of this view can remove
                // it. Because setText ran first, prefilling does not trigger it.
                viewHolder.editInput.addTextChangedListener(viewHolder.textWatcher = new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Every keystroke overwrites the nickname on the shared user object;
                        // nothing is copied or buffered.
                        if (UserSettingsAdapter.this.user != null) {
                            UserSettingsAdapter.this.user.nickname = s.toString();
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                });
                return view;
            case 103:
                viewHolder.title.setText("iCity ID");
                if (this.user != null) {
                    // This is a read-only row: it only shows the username in the summary and sets
                    // no listener.
                    viewHolder.summary.setText(this.user.username);
                }
                return view;
            case 104:
                viewHolder.title.setText(R.string.cs_user_setting_location);
                viewHolder.editInput.setHint(R.string.cs_user_setting_location_hint);
                // getInfo may be null, in which case the prefill is skipped and edits are not
                // stored.
                if (this.user != null && this.user.getInfo() != null) {
                    viewHolder.editInput.setText(this.user.getInfo().location);
                }
                viewHolder.editInput.addTextChangedListener(viewHolder.textWatcher = new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (UserSettingsAdapter.this.user != null && UserSettingsAdapter.this.user.getInfo() != null) {
                            UserSettingsAdapter.this.user.getInfo().location = s.toString();
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                });
                return view;
            case 105:
                viewHolder.title.setText(R.string.cs_user_setting_about);
                viewHolder.editInput.setHint(R.string.cs_user_setting_about_hint);
                // The about field may grow to five lines.
                viewHolder.editInput.setMaxLines(5);
                if (this.user != null && this.user.getInfo() != null) {
                    viewHolder.editInput.setText(this.user.getInfo().bio);
                }
                viewHolder.editInput.addTextChangedListener(viewHolder.textWatcher = new TextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        if (UserSettingsAdapter.this.user != null && UserSettingsAdapter.this.user.getInfo() != null) {
                            UserSettingsAdapter.this.user.getInfo().bio = s.toString();
                        }
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }
                });
                return view;
            default:
                // Codes from 107 to 111 get a title and a listener here. Any other code returns
                // the row after only the reset above.
                switch (intValue) {
                    case 107:
                        viewHolder.title.setText(R.string.cs_user_setting_password);
                        // Type 0 of this listener asks the callback's router to open password
                        // settings.
                        view.setOnClickListener(new PasswordSettingsOrClearSelectionClickListener(0, this));
                        break;
                    case 108:
                        viewHolder.title.setText(R.string.cs_user_setting_security_info);
                        view.setOnClickListener(new PositionClickListener(this, intValue));
                        break;
                    case 109:
                        viewHolder.title.setText("Email");
                        // Both the masked email and the row's click handler are set only when a
                        // user is present.
                        if (this.user != null) {
                            viewHolder.summary.setText(this.user.getMasked_email());
                            UiUtils.setDebouncedClickListener(view, new ClickActionListener(1, this), 0);
						}
                        break;
                    case 110:
                        viewHolder.title.setText(R.string.cs_user_setting_delete);
                        viewHolder.summary.setText(R.string.cs_user_setting_summary_delete);
                        // Type 0 of ActionClickListener opens the account deletion page.
                        view.setOnClickListener(new ActionClickListener(0, this));
                        break;
                    case 111:
                        viewHolder.title.setText(R.string.cs_user_setting_exit);
                        // The code is passed on as the listener's position, so
                        // callback.onItemClick receives 111 for this row.
                        view.setOnClickListener(new UserSettingsItemClickListener(this, intValue));
                        break;
                }
                return view;
        }
    }

    /**
     * Stored as a row view's tag. textWatcher is set only on edit rows, so editInput is non-null
     * whenever it is.
     */
    public static final class ViewHolder {
        public TextView title;
        public TextView summary;
        public LinearLayout widgetFrame;
        public EditText editInput;
        public TextWatcher textWatcher;
    }

    public interface SettingsCallback extends Serializable {
        /**
         * Used by the password and account deletion clicks to reach the cloud controller.
         */
        CloudSyncController getRouter();

        /**
         * The int is the row code that UserSettingsItemClickListener passes on.
         */
        void onItemClick(Context context, View view, int i);

        /**
         * The int is the row code, either 100 or 101.
         */
        void attachImageView(ImageView imageView, int i);
    }
}
