/*
 * Turns a Base64 string into a BitmapDrawable for the given context. The decoded bytes are treated
 * as an image made for 480 dpi and scaled to the display's density, and any exception along the
 * way yields null.
 */
package com.calvotro.daysmatter.cosmi;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayInputStream;

public final class DrawableDecoder {

    public static BitmapDrawable decodeDrawable(Context context, String encodedString) {
        ByteArrayInputStream inputStream;
        BitmapDrawable bmpDrawable = null;

        try {
            inputStream = new ByteArrayInputStream(Base64Decoder.decode(encodedString));
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // With inDensity 480 and inTargetDensity set to the screen's dpi, BitmapFactory
                // scales the image: on a 240 dpi screen a 96-pixel-wide source comes out 48 pixels
                // wide.
                options.inDensity = 480;
                options.inTargetDensity = context.getResources().getDisplayMetrics().densityDpi;
                // If BitmapFactory cannot decode the bytes it returns null, and the drawable is
                // still created around that null bitmap.
                bmpDrawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(inputStream, null, options));
                try {
                    // The stream is closed on both the success and the failure path, and errors
                    // from close are swallowed.
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            } catch (Throwable decodeError) {
                try {
                    inputStream.close();
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable decodeError) {
            // Undecodable input yields null
        }

        return bmpDrawable;
    }
}
