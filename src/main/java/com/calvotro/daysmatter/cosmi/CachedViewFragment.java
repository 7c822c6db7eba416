/*
 * Fragment base that inflates its layout once and returns that same view from later onCreateView
 * calls until onDestroyView drops it. Subclasses set layoutResId and fill the new view in
 * bindView. Flags record whether a view has been created, whether a rebuild is pending, and
 * whether the fragment was ever hinted visible.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class CachedViewFragment extends Fragment {
    public ViewGroup cachedView;
    /**
     * The layout inflated on the first onCreateView; the subclass must set it before then.
     */
    public int layoutResId;
    public boolean needsViewRefresh;
    public boolean viewCreated;
    public boolean visibleHinted;

    public abstract void bindView(LayoutInflater inflater, ViewGroup container, ViewGroup viewGroup);

    public CachedViewFragment() {
        this.viewCreated = false;
        this.visibleHinted = false;
        this.needsViewRefresh = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCreated = false;
        // Clearing the cache makes the next onCreateView inflate and bind a fresh view.
        this.needsViewRefresh = true;
        this.cachedView = null;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !this.viewCreated) {
            if (isAdded()) {
                LayoutInflater.from(getContext());
                this.viewCreated = true;
            } else {
                // The fragment is not added yet, so record that the view still has to be built.
                this.needsViewRefresh = true;
                this.viewCreated = false;
            }
        }
        if (!this.visibleHinted && isVisibleToUser) {
            this.visibleHinted = true;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup viewGroup = this.cachedView;
        if (viewGroup != null) {
            // Reuse the cached view, detaching it from its previous parent first
            ViewGroup parent = (ViewGroup) viewGroup.getParent();
            if (parent != null) {
                // A view still attached to its old parent cannot be handed to a new one, because
                // Android throws when a view that already has a parent is added elsewhere.
                parent.removeView(this.cachedView);
            }
        } else {
            this.cachedView = (ViewGroup) inflater.inflate(this.layoutResId, container, false);
            bindView(inflater, container, this.cachedView);
            if (this.needsViewRefresh && !this.viewCreated) {
                this.needsViewRefresh = false;
                this.viewCreated = true;
            }
        }
        return this.cachedView;
    }
}
