/*
 * Passes every checked-state change to CommonActivity.onShutterSoundChecked with the new state. No
 * debouncing applies, so each toggle is delivered.
 */
package com.selvonia.clearn.app.student.activity;

import android.widget.CompoundButton;

class ShutterSoundListener implements CompoundButton.OnCheckedChangeListener {
  final CommonActivity$$ViewBinder binder;
  final CommonActivity activity;

  ShutterSoundListener(CommonActivity$$ViewBinder binder, CommonActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    activity.onShutterSoundChecked(isChecked);
  }
}
