// Stand-in for Umeng analytics: a tracking service that records nothing and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

public final class MobclickAgent {

    private MobclickAgent() {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }
}
