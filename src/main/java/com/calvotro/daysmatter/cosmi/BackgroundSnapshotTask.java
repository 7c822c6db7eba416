/*
 * Bakes a view group's background and its children into a single bitmap background, then hides the
 * children. run() first draws the group without its background into a mask bitmap. It then draws
 * the original background into a result bitmap and composites the mask onto it with DST_OUT, or
 * with DST_IN in mode 2. The children's pixels therefore either cut holes in the background or
 * trim it to their shape. The result becomes the group's background, and every child counted
 * before drawing is set INVISIBLE, so only the baked background shows them.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

public final class BackgroundSnapshotTask implements Runnable {
    public final int mode;
    public final int width;
    public final ViewGroup group;
    public final Context context;
    public final int height;

    public BackgroundSnapshotTask(ViewGroup viewGroup, int width, int height, int mode, Context context) {
        this.group = viewGroup;
        this.width = width;
        this.height = height;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public final void run() {
        ViewGroup viewGroup = this.group;
        int width = this.width;
        int height;
        int mode = this.mode;
        Context context = this.context;
        int childCount = viewGroup.getChildCount();
        // Without an explicit size, fall back to the measured size.
        if (width == 0 || (height = this.height) == 0) {
            // Both sizes are replaced even when only one was zero: width 300 with height 0 uses
            // the measured width as well as the measured height.
            width = viewGroup.getMeasuredWidth();
            height = viewGroup.getMeasuredHeight();
        }
        Drawable background = viewGroup.getBackground();
        // Removed first so that drawing the group into maskCanvas captures only the children as the
        // mask.
        viewGroup.setBackground(null);
        Bitmap resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Bitmap maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        Canvas maskCanvas = new Canvas(maskBitmap);
        PorterDuffXfermode porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        // A group with no layout params is laid out here at the target size, so draw() has bounds
        // and child positions to paint with.
        if (layoutParams == null) {
            viewGroup.layout(0, 0, width, height);
        }
        viewGroup.draw(maskCanvas);
        // Mode 2 keeps the background only where the children are drawn; otherwise it is cut out there.
        if (mode == 2) {
            porterDuffXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(porterDuffXfermode);
        if (background != null) {
            background.setBounds(0, 0, width, height);
            background.draw(canvas);
        }
        // DST_OUT keeps background pixels only where the mask is transparent; DST_IN keeps them
        // only where the mask is opaque.
        canvas.drawBitmap(maskBitmap, 0.0f, 0.0f, paint);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), resultBitmap);
        // Gravity.FILL stretches the bitmap over the whole group.
        bitmapDrawable.setGravity(Gravity.FILL);
        bitmapDrawable.setTileModeXY(Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        viewGroup.setBackground(bitmapDrawable);
        // Children are made invisible rather than removed, so they keep their layout space while
        // the background now carries their image.
        for (int index = 0; index < childCount; index++) {
            viewGroup.getChildAt(index).setVisibility(View.INVISIBLE);
        }
    }
}
