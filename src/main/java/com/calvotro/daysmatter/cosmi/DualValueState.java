/*
 * Holds two int values with the raw inputs they came from. setValues stores both inputs and sets
 * hasValues, then copies them into firstValue and secondValue, swapping the pair when reversed is
 * true.
 */
package com.calvotro.daysmatter.cosmi;

public final class DualValueState {
    public boolean hasValues;
    public int inputA;
    public int inputB;
    public boolean reversed;
    public int firstValue;
    public int secondValue;
    public int maxA;
    public int maxB;

    public final void setValues(int a, int b) {
        this.inputA = a;
        this.inputB = b;
        this.hasValues = true;
        if (this.reversed) {
            // Integer.MIN_VALUE means no value here, so the matching field keeps its earlier
            // content. For example, setValues(MIN_VALUE, 5) with reversed set puts 5 in firstValue
            // and leaves secondValue unchanged.
            if (b != Integer.MIN_VALUE) {
                this.firstValue = b;
            }
            if (a != Integer.MIN_VALUE) {
                this.secondValue = a;
                return;
            }
            return;
        }
        if (a != Integer.MIN_VALUE) {
            this.firstValue = a;
        }
        if (b != Integer.MIN_VALUE) {
            this.secondValue = b;
        }
    }
}
