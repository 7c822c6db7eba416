/*
 * Runnable that scrolls the fragment's scroll view back to its top-left corner when run.
 */
package com.calvotro.daysmatter.cosmi;

public final class FragmentScrollReset implements Runnable {
    public final EventDetailFragment fragment;

    public FragmentScrollReset(EventDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.viewBinding.scrollView.scrollTo(0, 0);
    }
}
