// Stand-in for Umeng push registration: no device is registered anywhere, so there is no token.
package com.umeng.message;

import android.content.Context;

public final class UmengRegistrar {

    private UmengRegistrar() {
    }

    public static String getRegistrationId(Context context) {
        return "";
    }
}
