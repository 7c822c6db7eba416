/*
 * Reports true only when the fragment is visible, resumed and has its user-visible hint set.
 */
package com.calvotro.daysmatter.cosmi;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    public final boolean isShownToUser() {
        return isVisible() && isResumed() && getUserVisibleHint();
    }
}
