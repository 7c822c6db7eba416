/*
 * Parcelable creator that rebuilds a BinderWrapper from a Parcel and allocates BinderWrapper
 * arrays of the requested length, as Android parceling requires.
 */
package com.calvotro.daysmatter.cosmi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.BinderWrapper;

public final class BinderWrapperCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel paramParcel) {
        return new BinderWrapper(paramParcel);
    }

    @Override
    public final Object[] newArray(int paramInt) {
        return new BinderWrapper[paramInt];
    }
}
