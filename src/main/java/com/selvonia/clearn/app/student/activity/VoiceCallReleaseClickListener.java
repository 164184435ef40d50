/*
 * Forwards a debounced tap on the voice-call release button to the activity's
 * onReleaseButtonClick. The tapped view is not passed on, and debouncing blocks a double release
 * tap.
 */
package com.selvonia.clearn.app.student.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VoiceCallReleaseClickListener extends DebouncingOnClickListener {
  private final VoiceCallActivity$$ViewBinder binder;
  private final VoiceCallActivity activity;

  VoiceCallReleaseClickListener(VoiceCallActivity$$ViewBinder voiceCallActivity$$ViewBinder, VoiceCallActivity voiceCallActivity) {
    this.binder = voiceCallActivity$$ViewBinder;
    this.activity = voiceCallActivity;
  }

  @Override
  public void doClick(View view) {
    this.activity.onReleaseButtonClick();
  }
}
