/*
 * JavaScript bridge whose close() moves from the WebView's background thread to the UI thread,
 * where WeikeCloseRunnable presses Back on the Weike activity.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public final class WeikeJsInterface {
  Activity activity;
  final WeikeActivity weikeActivity;

  public WeikeJsInterface(WeikeActivity weikeActivity, Activity activity) {
    this.weikeActivity = weikeActivity;
    this.activity = activity;
  }

  @JavascriptInterface
  public void close() {
    this.activity.runOnUiThread(new WeikeCloseRunnable(this));
  }
}
