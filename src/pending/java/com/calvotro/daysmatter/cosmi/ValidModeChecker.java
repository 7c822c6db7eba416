/*
 * Shared IntFilter that accepts only 0, 1 and 2.
 */
package com.calvotro.daysmatter.cosmi;

public final class ValidModeChecker implements IntFilter
{
    public static final ValidModeChecker INSTANCE;
    
    static {
        INSTANCE = new ValidModeChecker();
    }
    
    @Override
    public final boolean isValid(final int n) {
        return n == 0 || n == 1 || n == 2;
    }
}
