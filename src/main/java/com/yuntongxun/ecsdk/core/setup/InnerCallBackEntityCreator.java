/*
 * Rebuilds InnerCallBackEntity from a Parcel through its Parcel constructor and allocates typed
 * arrays of that class.
 */
package com.yuntongxun.ecsdk.core.setup;

import android.os.Parcel;
import android.os.Parcelable;

final class InnerCallBackEntityCreator implements Parcelable.Creator {
    InnerCallBackEntityCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new InnerCallBackEntity(parcel);
    }

    public final Object[] newArray(int size) {
        return new InnerCallBackEntity[size];
    }
}
