/*
 * Parses and checks easing control points and recognizes strings of the form name(...).
 */
package com.calvotro.daysmatter.cosmi;

public final class MotionEasingUtils {
    /**
     * Accepts values from 0 to 1 inclusive, so "1.5" throws; non-numeric text already fails inside
     * Float.parseFloat, and a bad index fails on the array access.
     */
    public static float parseControlPoint(String[] strArr, int i2) {
        float parseFloat = Float.parseFloat(strArr[i2]);
        if (parseFloat < 0.0f || parseFloat > 1.0f) {
            throw new IllegalArgumentException("Motion easing control point value must be between 0 and 1; instead got: " + parseFloat);
        }
        return parseFloat;
    }

    /**
     * For example, "cubic(0,0,1,1)" with "cubic" gives true; nothing between the parentheses is
     * checked.
     */
    public static boolean isFunctionCall(String str, String str2) {
        return str.startsWith(str2.concat("(")) && str.endsWith(")");
    }
}
