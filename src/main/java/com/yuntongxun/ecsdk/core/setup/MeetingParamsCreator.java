/*
 * Rebuilds MeetingParams through its Parcel constructor and allocates typed arrays for
 * MeetingParams.CREATOR.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.os.Parcel;
import android.os.Parcelable;

final class MeetingParamsCreator implements Parcelable.Creator {
    MeetingParamsCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new MeetingParams(parcel);
    }

    public final Object[] newArray(int size) {
        return new MeetingParams[size];
    }
}
