/*
 * A RecyclerView adapter that leaves layout and binding to its items and a factory. Each
 * ListItem's view type is its layout id. RecyclerView passes that type to the ViewHolderFactory,
 * which inflates it as a layout and hands the view to its abstract createViewHolder.
 * onBindViewHolder then calls the holder's bindTo with the item. The items list may be null, which
 * shows nothing; it is read directly, so changes to it need a notify call.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.net.Uri;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class GenericRecyclerAdapter extends RecyclerView.Adapter {
    public final ViewHolderFactory factory;
    public List<? extends ListItem> items;


    public abstract static class BindingViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {
        private final SparseArray<View> views;


        public BindingViewHolder(View view) {
            super(view);
            this.views = new SparseArray<>();
        }

        public <E extends View> E getView(int viewId) {
            // Each id is looked up once and cached. An id that finds no view is stored as null, so
            // it is searched again next time.
            E cached = (E) this.views.get(viewId);
            if (cached != null) {
                return cached;
            }
            E found = (E) this.itemView.findViewById(viewId);
            this.views.put(viewId, found);
            return found;
        }

        /**
         * The setters skip missing views and return this, so calls can be chained inside bindTo.
         */
        public BindingViewHolder setImageUri(int viewId, Uri uri) {
            ImageView imageView = (ImageView) getView(viewId);
            if (imageView != null) {
                imageView.setImageURI(uri);
            }
            return this;
        }

        public abstract void bindTo(T t);

        public BindingViewHolder setText(int viewId, CharSequence text) {
            TextView textView = (TextView) getView(viewId);
            if (textView != null) {
                textView.setText(text);
            }
            return this;
        }

        public BindingViewHolder setVisible(int viewId, boolean visible) {
            View view = getView(viewId);
            if (view != null) {
                // A hidden view is GONE, so it takes no layout space.
                view.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
            return this;
        }
    }

    public static abstract class ListItem {
        /**
         * This runs while the base class is being constructed, before a subclass's own field
         * initializers, so getLayoutId must return a value that does not depend on subclass
         * fields.
         */
        protected int layoutId = getLayoutId();

        /**
         * Only matters when stable ids are enabled.
         */
        public long getItemStableId() {
            return RecyclerView.NO_ID;
        }

        public int getItemViewType() {
            return this.layoutId;
        }

        public abstract int getLayoutId();
    }

    public static abstract class ViewHolderFactory {
        LayoutInflater mInflater;


        public abstract BindingViewHolder createViewHolder(View view, int viewType);

        public ViewHolderFactory(Context context) {
            this.mInflater = LayoutInflater.from(context);
        }

        public int getLayoutIdByType(int viewType) {
            // The default mapping treats the view type itself as the layout id, matching
            // ListItem.getItemViewType.
            return viewType;
        }

        public BindingViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the holder's view itself; parent
            // is still passed so that layout params come from it.
            return createViewHolder(this.mInflater.inflate(getLayoutIdByType(viewType), parent, false), viewType);
        }
    }

    public GenericRecyclerAdapter(ViewHolderFactory viewHolderFactory) {
        this.factory = viewHolderFactory;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.factory.createViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BindingViewHolder) viewHolder).bindTo(this.items.get(position));
    }

    @Override
    public int getItemCount() {
        List<? extends ListItem> list = this.items;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Unlike getItemCount, these assume items is non-null, which holds whenever the count was
        // positive.
        return this.items.get(position).getItemViewType();
    }

    @Override
    public long getItemId(int position) {
        return this.items.get(position).getItemStableId();
    }
}
