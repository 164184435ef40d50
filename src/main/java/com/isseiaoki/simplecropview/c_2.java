/*
 * Holds the crop view's image and settings as plain fields and writes them to a Parcel, so the
 * view can rebuild them after it is recreated. writeToParcel and the private Parcel constructor
 * work as a pair. The CREATOR calls that constructor, which reads back each value in the same
 * sequence it was written.
 */
package com.isseiaoki.simplecropview;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

// View state written to a Parcel so the crop view survives recreation
public class c_2 extends View.BaseSavedState {

    Bitmap a;

    b_2 b;

    int c;
    int d;
    int e;
    d f;
    d g;
    boolean h;
    boolean i;
    int j;
    int k;

    float l;
    float m;
    float n;
    float o;
    float p;
    boolean q;
    int r;
    int s;
    float t;

    /**
     * Wraps the parent view's saved state. The fields keep their Java defaults (null, 0, false)
     * until they are assigned.
     */
    c_2(Parcelable superState) {
        super(superState);
    }

    private c_2(Parcel in) {
        super(in);
        // The Bitmap is read with its own class loader, and a null written by writeParcelable
        // comes back as null.
        a = in.readParcelable(Bitmap.class.getClassLoader());
        b = (b_2) in.readSerializable();
        c = in.readInt();
        d = in.readInt();
        e = in.readInt();
        f = (d) in.readSerializable();
        g = (d) in.readSerializable();
        // Booleans travel as the ints 1 or 0, so any nonzero value reads back as true.
        h = in.readInt() != 0;
        i = in.readInt() != 0;
        j = in.readInt();
        k = in.readInt();
        l = in.readFloat();
        m = in.readFloat();
        n = in.readFloat();
        o = in.readFloat();
        p = in.readFloat();
        q = in.readInt() != 0;
        r = in.readInt();
        s = in.readInt();
        t = in.readFloat();
    }

    /**
     * Required by Parcelable: the framework calls createFromParcel to rebuild the state and
     * newArray for typed arrays.
     */
    public static final Parcelable.Creator<c_2> CREATOR = new Parcelable.Creator<c_2>() {
        @Override
        public c_2 createFromParcel(Parcel in) {
            return new c_2(in);
        }

        @Override
        public c_2[] newArray(int size) {
            return new c_2[size];
        }
    };

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // c_2(Parcel) must read the same types in exactly this order, or every later value
        // shifts.
        super.writeToParcel(out, flags);

        out.writeParcelable(a, flags);

        out.writeSerializable(b);

        out.writeInt(c);
        out.writeInt(d);
        out.writeInt(e);
        out.writeSerializable(f);
        out.writeSerializable(g);
        out.writeInt(h ? 1 : 0);
        out.writeInt(i ? 1 : 0);
        out.writeInt(j);
        out.writeInt(k);

        out.writeFloat(l);
        out.writeFloat(m);
        out.writeFloat(n);
        out.writeFloat(o);
        out.writeFloat(p);
        out.writeInt(q ? 1 : 0);
        out.writeInt(r);
        out.writeInt(s);
        out.writeFloat(t);
    }

}
