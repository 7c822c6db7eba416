/*
 * Backs an AdapterView with inbox entries assigned to the public entries field. getView binds each
 * entry into a recycled row through a ViewHolder kept in the view's tag. It hides a missing title
 * or summary and shows a badge for unread entries. Avatar loading and clicks are delegated to the
 * optional OnEntryActionListener, which clicks reach through an InboxItemClickListener attached to
 * each bound row.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvotro.clover_cloud.R;
import com.calvotro.clover_cloud.models.CSInboxEntity;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

public final class InboxAdapter extends BaseAdapter {

    public final Context context;
    /**
     * A null list makes getCount return zero and getView hand back the given view untouched.
     */
    public List<CSInboxEntity.EntriesEntity> entries;

    public InboxAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        if (entries != null) {
            return entries.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // getItem always returns null and getItemId always returns zero, so callers must read
        // entries directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (entries == null) {
            return convertView;
        }

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.cs_item_inbox, null);
            holder.nickname = convertView.findViewById(R.id.text_nickname);
            holder.username = convertView.findViewById(R.id.text_username);
            holder.time = convertView.findViewById(R.id.text_time);
            holder.newBadge = convertView.findViewById(R.id.text_new);
            holder.title = convertView.findViewById(R.id.text_title);
            holder.summary = convertView.findViewById(R.id.text_summary);
            holder.avatar = convertView.findViewById(R.id.image_avatar);
            // The holder stored in the tag lets a recycled row skip the findViewById lookups on
            // later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CSInboxEntity.EntriesEntity entry = entries.get(position);

        holder.nickname.setText(entry.getUser_nickname());
        holder.username.setText(entry.getUser_username());

        if(entry.getTitle() != null) {
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(entry.getTitle());
        } else {
            holder.title.setVisibility(View.GONE);
        }

        if (entry.getSummary() != null) {
            holder.summary.setVisibility(View.VISIBLE);
            holder.summary.setText(entry.getSummary());
        } else {
            holder.summary.setVisibility(View.GONE);
        }

        Calendar calendar = Calendar.getInstance();
        // published_at is in seconds and is scaled to milliseconds. For example, 86400 becomes
        // 86400000, shown as 1970-01-02 when the default time zone is UTC. The L suffix keeps the
        // product in long arithmetic.
        long time = entry.getPublished_at() * 1000L;
        calendar.setTimeInMillis(time);
        String dateString = DateFormat.format("yyyy-MM-dd", calendar.getTime()).toString();

        holder.time.setText(dateString);

        if (entry.isRead()) {
            holder.newBadge.setVisibility(View.GONE);
        } else {
            holder.newBadge.setVisibility(View.VISIBLE);
        }

        // Avatar loading is left entirely to the listener; the adapter itself never sets an image.
        if (listener != null) {
            this.listener.loadAvatar(holder.avatar, entry.getUser_avatar_url());
        }

        // A fresh click listener is attached on every bind, so a recycled row reports the entry it
        // now shows rather than the one it showed before.
        UiUtils.setDebouncedClickListener(convertView, new InboxItemClickListener(this,entry), 800);

        return convertView;
    }

    public static final class ViewHolder {
        public TextView nickname;
        public TextView username;
        public TextView time;
        public TextView newBadge;
        public TextView title;
        public TextView summary;
        public ImageView avatar;
    }

    /**
     * Read at bind and click time rather than captured, so a listener set after rows are bound
     * still gets later clicks and avatar loads.
     */
    public OnEntryActionListener listener;

    public interface OnEntryActionListener extends Serializable {

        void onEntryClick(Context context, View entryView, CSInboxEntity.EntriesEntity entry);
        void loadAvatar(ImageView avatarView,String avatarUrl);
    }
}
