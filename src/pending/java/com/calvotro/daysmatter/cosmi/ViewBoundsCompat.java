/*
 * Sets a view's four bounds through View.setLeftTopRightBottom and does nothing once that method
 * has been found missing.
 */
package com.calvotro.daysmatter.cosmi;

import android.annotation.SuppressLint;
import android.view.View;

public class ViewBoundsCompat extends ViewBoundsBase
{
    public static boolean sUseLeftTopRightBottom = true;
    
    public ViewBoundsCompat(final int n) {
        super(n);
    }
    
    @SuppressLint({ "NewApi" })
    @Override
    public void setLeftTopRightBottom(final View view, final int n, final int n2, final int n3, final int n4) {
        if (ViewBoundsCompat.sUseLeftTopRightBottom) {
            try {
                view.setLeftTopRightBottom(n, n2, n3, n4);
            }
            catch (NoSuchMethodError e) {
                // Cleared for every instance after the first NoSuchMethodError, so later calls
                // skip the attempt.
                ViewBoundsCompat.sUseLeftTopRightBottom = false;
            }
        }
    }
}
