/*
 * Subclass of BaseManager whose isDismissible always returns false; the constructor passes its
 * argument straight to the superclass.
 */
package com.calvotro.daysmatter.cosmi;

public final class SwipeDisabledBehavior extends BaseManager
{
    @Override
    public final boolean isDismissible()
    {
        return false;
    }

    public SwipeDisabledBehavior(final AppContext viewParam)
    {
        super(viewParam);
    }
}
