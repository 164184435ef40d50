/*
 * Keeps a static reference to the running Application, set in onCreate, where Fresco is also
 * initialized; getInstance logs and returns null if called before onCreate.
 */
package com.selvonia.clearn.app.student.activity;

import android.app.Application;

import com.apkfuns.logutils.LogUtils;
import com.facebook.drawee.backends.pipeline.Fresco;

public class MyApplication extends Application {

  private static MyApplication instance;

  public static MyApplication getInstance() {
    if (instance == null) {
      LogUtils.b("MyApplicationg is null ");
    }
    return instance;
  }

  @Override public void onCreate() {
    super.onCreate();
    instance = this;
    Fresco.initialize(this);
  }

}
