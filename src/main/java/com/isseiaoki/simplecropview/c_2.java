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

    c_2(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The read side must read the same types in exactly this order, or every later value
        // shifts.
        super.writeToParcel(out, flags);

        out.writeParcelable(a, flags);

        // Enums go through writeSerializable and must be read back the same way.
        out.writeSerializable(b);

        out.writeInt(c);
        out.writeInt(d);
        out.writeInt(e);
        out.writeSerializable(f);
        out.writeSerializable(g);
        // Booleans are stored as int 1 or 0.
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
