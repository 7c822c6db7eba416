/*
 * Shared IntFilter instance that accepts only states 1 and 2 and rejects every other state.
 */
package com.calvotro.daysmatter.cosmi;

public final class ValidStateChecker implements IntFilter {
    public static final ValidStateChecker INSTANCE = new ValidStateChecker();

    @Override
    public final boolean isValidState(int state) {
        return state == 1 || state == 2;
    }
}
