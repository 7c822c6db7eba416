/*
 * Forwards both calls to a wrapped oOooOooO, subtracting its stored offset from the offset
 * argument.
 */
package com.calvotro.daysmatter.cosmi;

public final class OffsetPathWrapper extends oOooOooO {
    public final oOooOooO delegate;
    public final float offset;

    public OffsetPathWrapper(Source2 delegate) {
        this.delegate = delegate;
        this.offset = 0;
    }

    @Override
    public final boolean OooO00o() {
        return this.delegate.OooO00o();
    }

    @Override
    public final void OooO0O0(float angle, float offset, float input, ArcPathBuilder interpolator) {
        // The constructor fixes this.offset at 0, so offset passes through unchanged.
        this.delegate.OooO0O0(angle, offset - this.offset, input, interpolator);
    }
}
