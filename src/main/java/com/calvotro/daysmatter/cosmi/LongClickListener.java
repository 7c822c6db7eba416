package com.calvotro.daysmatter.cosmi;

import android.view.View;
import android.widget.Toast;

/**
 * Debug builds only: a long press on the detail page's style button shows the event's id.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final EventDetailFragment fragment;

    public LongClickListener(EventDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(v.getContext(), "eventId: " + fragment.eventId, Toast.LENGTH_LONG).show();
        return true;
    }
}
