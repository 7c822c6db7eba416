/*
 * Runnable that ends the activity hosting a category fragment. It always casts target to
 * CategoryFragment, whatever the type.
 */
package com.calvotro.daysmatter.cosmi;

import com.calvotro.daysmatter.cosmi.ui.fragment.CategoryFragment;

/**
 * Finishes the category fragment's activity (type 0, the only one posted).
 */
public final class FinishCategoryActivityRunnable implements Runnable {
    /**
     * The run method never reads this value.
     */
    public final int type;
    public final Object target;

    public FinishCategoryActivityRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        finishActivity((CategoryFragment) this.target);
    }

    private static void finishActivity(CategoryFragment categoryFragment) {
        categoryFragment.getActivity().finish();
    }
}
