/*
 * Rebuilds CallEvents through its Parcel constructor and allocates typed arrays for
 * CallEvents.CREATOR.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.os.Parcel;
import android.os.Parcelable;

final class CallEventsCreator implements Parcelable.Creator {
    CallEventsCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new CallEvents(parcel);
    }

    public final Object[] newArray(int size) {
        return new CallEvents[size];
    }
}
