// Stand-in for the LogUtils logging library's printer (class "b" in its build): writes to android.util.Log.
package com.apkfuns.logutils;

public final class b_2 {

    private b_2() {
    }

    public static void a(Object message) {
        LogUtils.a(message);
    }
}
