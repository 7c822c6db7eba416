/*
 * Draws the lunar and solar labels onto the switch track image and sets the result as
 * mSwitchIsLunarCalendar's track drawable.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;

import com.calvotro.daysmatter.cosmi.R;

public final class SwitchTrackDrawRunnable implements Runnable {

    public final EditFragment fragment;

    public SwitchTrackDrawRunnable(EditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Skips the work when the fragment is no longer attached, since resources and the activity
        // are read below.
        if (!fragment.isAdded()) {
            return;
        }
        Bitmap trackDrawable = BitmapFactory.decodeResource(
                fragment.getActivity().getResources(), R.drawable.bg_lunar_switch_track
        );
        // Bitmaps decoded from resources are immutable by default, and a Canvas needs a mutable
        // bitmap, so a mutable ARGB_8888 copy is drawn on.
        trackDrawable = trackDrawable.copy(Bitmap.Config.ARGB_8888, true);
        int w = trackDrawable.getWidth();
        int h = trackDrawable.getHeight();
        Canvas canvas = new Canvas(trackDrawable);
        Paint paint = new Paint();
        // 14sp is converted to pixels for the current display; at a scale of 2 with normal font
        // size it gives 28.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, fragment.getResources().getDisplayMetrics()));
        paint.setColor(fragment.getResources().getColor(R.color.lunar_switch_text));
        paint.setAntiAlias(true);
        // Both labels share a baseline at 7/10 of the height; with w 180 and h 60 the lunar text
        // starts at x 20, the solar text at 108, both on y 42.
        canvas.drawText(fragment.getString(R.string.date_edit_lunar), w / 9, h * 7 / 10, paint);
        canvas.drawText(fragment.getString(R.string.date_edit_solar), w * 6 / 10, h * 7 / 10, paint);
        canvas.save();
        fragment.mSwitchIsLunarCalendar.setTrackDrawable(
                new BitmapDrawable(fragment.getResources(), trackDrawable)
        );
    }
}
