/*
 * Abstract base for message payloads; subclasses supply the Parcelable members.
 */
package com.yuntongxun.ecsdk;

import android.os.Parcelable;

public abstract class ECMessageBody implements Parcelable{
    public ECMessageBody() {
    }
}
