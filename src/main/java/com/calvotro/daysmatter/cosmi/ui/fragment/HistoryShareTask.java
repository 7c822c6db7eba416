/*
 * Builds and shares a picture of the history list. When invoked it formats today's date, renders
 * the list and the date view to bitmaps, and stacks a logo, the date and the list vertically on a
 * rounded background with 40-pixel gaps. The combined bitmap goes through
 * ImageSaver.prepareShareImage and is then shared with a text message that embeds the date. It
 * returns a Boolean: false when the fragment is detached, the adapter has no rows, the date bitmap
 * is null or preparation yields null, and true once the share is started.
 */
package com.calvotro.daysmatter.cosmi.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.Toast;

import com.calvotro.clover_common.CSShareHelper;
import com.calvotro.clover_common.ViewHelper;
import com.calvotro.daysmatter.cosmi.DateUtils2;
import com.calvotro.daysmatter.cosmi.HistoryImageBuilder;
import com.calvotro.daysmatter.cosmi.ImageSaver;
import com.calvotro.daysmatter.cosmi.R;

import java.util.Calendar;
import kotlin.jvm.functions.Function0;

public final class HistoryShareTask implements Function0<Object> {

    public final HistoryFragment fragment;

    public HistoryShareTask(HistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (!fragment.isAdded()) {
            // Returns false silently here; the other failure paths show a toast.
            return false;
        }
        Calendar calendar = Calendar.getInstance();
        // For a CN country locale the date joins two formatDate calls, with fields 4 and 5, using
        // the month and day characters; other locales use a single call with field 0.
        String todayDate = fragment.getResources().getConfiguration().
                locale.getCountry().equals("CN") ?
                DateUtils2.formatDate(fragment.getActivity(), calendar, 4, false) + "月" +
                        DateUtils2.formatDate(fragment.getActivity(), calendar, 5, false) + "日" :
                DateUtils2.formatDate(fragment.getActivity(), calendar, 0, false);
        Bitmap finalBitmap = null;
        // With no adapter or no rows, finalBitmap stays null and the failure toast is shown.
        if (fragment.adapter != null && fragment.adapter.data.size() > 0) {

            Bitmap historyBitmap = HistoryImageBuilder.fromListView(
                    fragment.mHistoryList,
                    ViewHelper.getScreenWidth(fragment.getActivity())
            );

            int historyWidth = historyBitmap.getWidth();
            int historyHeight = historyBitmap.getHeight();

            // Generate an image with today's date
            Bitmap todayDateBmp = HistoryImageBuilder.fromView(fragment.mTodayDate);

            // A null date bitmap skips composition, which also ends in the failure toast.
            if (todayDateBmp != null) {
                int todayBmpHeight = todayDateBmp.getHeight();
                int todayBmpWidth = todayDateBmp.getWidth();

                // Get the logo bitmap
                Bitmap logoBitmap = BitmapFactory.decodeResource(fragment.getResources(), R.drawable.ic_dark_logo_share);
                // Container height is the three bitmap heights plus 120 for three 40-pixel gaps;
                // with logo 100, date 60 and list 1000 it is 1280. The logo sits at y 40, the date
                // at 180 and the list at 280, which ends exactly at 1280.
                int logoHeight = logoBitmap.getHeight();
                int logoWidth = logoBitmap.getWidth();
                // Decide the height and width of the history share image

                Bitmap containerBitmap = Bitmap.createBitmap(
                        historyBitmap.getWidth(),
                        todayBmpHeight + historyHeight + logoHeight + 40 * 3,
                        Bitmap.Config.ARGB_8888
                );

                // Logo and date are centred horizontally: a width of 1080 and a logo of 300 give x
                // = 540 - 150 = 390.
                Canvas canvas = new Canvas(containerBitmap);
                RectF rect = new RectF(0, 0, containerBitmap.getWidth(), containerBitmap.getHeight());
                // Draw the background
                Paint paint = new Paint();
                paint.setColor(fragment.getResources().getColor(R.color.history_share_bg));
                canvas.drawRoundRect(rect, 30, 30, paint);
                // SRC_IN is set only after the background is filled and is used only for the list
                // bitmap, so the list is kept inside the rounded background's corners; the logo
                // and date are drawn with a null paint.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                // Draw the logo onto the canvas
                canvas.drawBitmap(logoBitmap, historyWidth / 2 - logoWidth / 2, 40, null);

                // Draw the today's date onto the canvas
                canvas.drawBitmap(todayDateBmp, historyWidth / 2 - todayBmpWidth / 2, 40 * 2 + logoHeight, null);
                // Draw the history list onto the canvas
                canvas.drawBitmap(historyBitmap, 0, 40 * 3 + todayBmpHeight + logoHeight, paint);
                // A null result here also leads to the failure toast.
                finalBitmap = ImageSaver.prepareShareImage(fragment.getActivity(), containerBitmap);
            }
        }

        if (finalBitmap == null) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.share_failed), Toast.LENGTH_SHORT).show();
            return false;
        } else {

            // The message is the share head string, today's date and the end string; the image is
            // passed with the file provider authority shown.
            CSShareHelper.shareTextImage(
                    fragment.getActivity(),
                    fragment.getString(R.string.msg_share_title),
                    fragment.getString(R.string.history_share_head) +
                            todayDate +
                            fragment.getString(R.string.history_share_end),
                    fragment.getActivity().getTitle().toString(),
                    finalBitmap,
                    "com.calvotro.daysmatter.cosmi.fileProvider"
            );
            return true;
        }


    }
}
