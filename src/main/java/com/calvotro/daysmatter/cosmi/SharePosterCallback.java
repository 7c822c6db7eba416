/*
 * Serves two callbacks, chosen by type. Type 0 expects an EventPropertyListener target and posts
 * an idle refresh to its fragment's activity. Any other type expects a ShareImageFragment target
 * and a Boolean result: when the result is true it saves the fragment's shareBitmap to the
 * gallery, and otherwise it shows a toast.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

public final class SharePosterCallback implements Function1<Object, Object> {
    public final int type;
    public final Object target;
    public SharePosterCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }


    @Override
    public final Object invoke(Object result) {
        switch (type) {
            case 0:
                DateEventHelper.postIdleRefresh(((EventDetailFragment.EventPropertyListener) target).fragment.getActivity());
                return Unit.INSTANCE;
            default:
                // A null result would fail on unboxing, so non-zero types need a Boolean.
                boolean granted = (Boolean) result;
                ShareImageFragment fragment = (ShareImageFragment) target;
                if (granted) {
                    FragmentActivity activity = fragment.requireActivity();
                    Bitmap bitmap = fragment.shareBitmap;
                    // The name gets the current time in milliseconds, so successive saves differ;
                    // analytics and the success toast only run when the saver returns non-null.
                    if (GalleryBitmapSaver.saveBitmapToGallery(activity, bitmap, "daysmatter_image_" + System.currentTimeMillis()) != null) {
                        AnalyticsLogger.logClickEvent("event_as_image", "save_image", "");
                        Toast.makeText(fragment.requireContext(), 2131886701, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragment.getContext(), fragment.getString(2131886219), Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
        }
    }
}
