/*
 * Contract for an object that holds one Drawable, settable and readable.
 */
package com.calvotro.daysmatter.cosmi;

import android.graphics.drawable.Drawable;

public abstract interface DrawableSink {
	public abstract void setDrawable(Drawable drawable);

	public abstract Drawable getDrawable();
}
