/*
 * Closes the Weike activity by calling onBackPressed on the bridge's weikeActivity field.
 */
package com.selvonia.clearn.app.student.activity;

class WeikeCloseRunnable implements Runnable {
  final WeikeJsInterface bridge;

  WeikeCloseRunnable(WeikeJsInterface bridge) {
    this.bridge = bridge;
  }

  @Override
  public void run() {
    this.bridge.weikeActivity.onBackPressed();
  }
}
