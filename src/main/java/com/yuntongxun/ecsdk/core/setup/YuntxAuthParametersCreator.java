package com.yuntongxun.ecsdk.core.setup;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds YuntxAuthParameters through its Parcel constructor, which owns the field order.
 */
final class YuntxAuthParametersCreator implements Parcelable.Creator {
    YuntxAuthParametersCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new YuntxAuthParameters(parcel);
    }

    public final Object[] newArray(int size) {
        return new YuntxAuthParameters[size];
    }
}
