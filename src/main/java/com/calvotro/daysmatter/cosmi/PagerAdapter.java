/*
 * Base class for an adapter that supplies pages by position. Subclasses create, destroy and match
 * page objects and report the count, while the other hooks do nothing or return null by default.
 * Changes are announced through notifyDataSetChanged, which reaches both the single registered
 * observer and the shared observable.
 */
package com.calvotro.daysmatter.cosmi;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public final DataSetObservable observable = new DataSetObservable();
    public DataSetObserver observer;

    public int getItemPosition(Object object) {
        return -1;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public void startUpdate() {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract void destroyItem(ViewGroup container, int position, Object obj);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object obj);

    public Parcelable saveState() {
        return null;
    }

    public abstract int getCount();

    public void setPrimaryItem(ViewGroup container, int position, Object obj) {
    }

    /**
     * Replaces rather than adds, so a second call drops the first observer. It takes this object's
     * lock, as does the read in notifyDataSetChanged.
     */
    public final void registerDataSetObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }

    public void finishUpdate(ViewGroup container) {
    }

    public final void notifyDataSetChanged() {
        synchronized (this) {
            if (this.observer != null) {
                this.observer.onChanged();
            }
        }
        // Runs after the lock is released, so observers on the shared observable are called
        // without this adapter's monitor held.
        this.observable.notifyChanged();
    }
}
