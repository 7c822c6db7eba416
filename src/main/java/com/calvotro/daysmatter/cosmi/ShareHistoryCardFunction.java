/*
 * Share action for a history card. It builds a text from a localized template, the card's title
 * and content, and a store link. It then renders the card's content layout to a bitmap with
 * rounded corners and saves it. Finally it hands the text and image to CSShareHelper through the
 * app's file provider authority.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.View;

import com.calvotro.clover_common.CSShareHelper;
import com.calvotro.daysmatter.cosmi.models.HistoryCardItem;

import java.text.MessageFormat;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ShareHistoryCardFunction implements Function1<Object, Object> {
    public final HistoryCardFragment fragment;
    public final String label;

    public ShareHistoryCardFunction(HistoryCardFragment historyCardFragment, String label) {
        this.fragment = historyCardFragment;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj) {
        HistoryCardFragment historyCardFragment = this.fragment;
        String str = this.label;
        // The clicked view is only checked for null; the shared content comes from the fragment.
        Intrinsics.checkNotNullParameter((View) obj, "it");
        String string = historyCardFragment.getString(R.string.share_card_message);
        HistoryCardItem historyCardItem = historyCardFragment.item;
        String title = historyCardItem != null ? historyCardItem.getTitle() : null;
        // The template gets the label as its first argument and the title as its second; with no
        // item the title is null and MessageFormat prints it as "null".
        String format = MessageFormat.format(string, new Object[]{str, title});
        StringBuilder sb = new StringBuilder();
        sb.append(format);
        sb.append(" ");
        HistoryCardItem contentItem = historyCardFragment.item;
        // A missing item likewise appends the text "null", so the result reads "<message> null", a
        // newline, then the link.
        sb.append(contentItem != null ? contentItem.getContent() : null);
        sb.append("\n");
        sb.append(historyCardFragment.getString(R.string.app_google_link));
        String shareText = sb.toString();
        Bitmap build = HistoryImageBuilder.build(historyCardFragment.getBinding().contentLayout);
        // Clip the card image to a rounded rectangle
        Bitmap createBitmap = Bitmap.createBitmap(build.getWidth(), build.getHeight(), Bitmap.Config.ARGB_8888);
        Intrinsics.checkNotNullExpressionValue(createBitmap, "createBitmap(...)");
        Canvas canvas = new Canvas(createBitmap);
        RectF rectF = new RectF(0.0f, 0.0f, (float) createBitmap.getWidth(), (float) createBitmap.getHeight());
        Paint paint = new Paint();
        paint.setColor(ResourceColorResolver.resolveColor(historyCardFragment.requireContext(), 2131099679));
        // Corners are rounded with a 30 px radius in both directions; the fill color only marks
        // the shape.
        canvas.drawRoundRect(rectF, 30.0f, 30.0f, paint);
        // SRC_IN keeps card pixels only where the rounded rectangle was drawn, so the four corners
        // end up transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(build, 0.0f, 0.0f, paint);
        Bitmap saved = ImageSaver.save((BaseActivity) historyCardFragment.getActivity(), createBitmap);
        // Both casts require the host activity to be a BaseActivity.
        CSShareHelper.shareTextImage((BaseActivity) historyCardFragment.getActivity(), historyCardFragment.getString(R.string.app_google_share), shareText, historyCardFragment.getString(com.calvotro.clhaze.R.string.app_name), saved, "com.calvotro.daysmatter.cosmi.fileProvider");
        return Unit.INSTANCE;
    }
}
