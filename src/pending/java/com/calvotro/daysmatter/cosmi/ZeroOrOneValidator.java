/*
 * Int filter that accepts only 0 and 1, shared through one static instance.
 */
package com.calvotro.daysmatter.cosmi;

public final class ZeroOrOneValidator implements IntFilter {

    public static final ZeroOrOneValidator INSTANCE = new ZeroOrOneValidator();

    @Override
    public final boolean accepts(int primitive) {
        // For example, 2 and -1 are both rejected.
        return primitive == 0 || primitive == 1;
    }

}
