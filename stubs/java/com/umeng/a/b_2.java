// Stand-in for the Umeng analytics agent under its obfuscated name (class "b"): a tracking service
// that records nothing and sends nothing anywhere.
package com.umeng.a;

import android.content.Context;

public final class b_2 {

    private b_2() {
    }

    /** onPause. */
    public static void a(Context context) {
    }

    /** onResume. */
    public static void b(Context context) {
    }

    /** onKillProcess. */
    public static void c(Context context) {
    }

    /** onPageStart. */
    public static void a(String page) {
    }

    /** onPageEnd. */
    public static void b(String page) {
    }
}
