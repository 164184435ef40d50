/*
 * Chronometer tick listener for the whiteboard. At each whole minute since the base it reports
 * "60" and hands the elapsed seconds to onMinuteElapsed.
 */
package com.selvonia.clearn.app.student.activity;

import android.os.SystemClock;
import android.widget.Chronometer;

class WhiteBoardChronometerListener implements Chronometer.OnChronometerTickListener {
  final WhiteBoardActivity activity;

  WhiteBoardChronometerListener(WhiteBoardActivity whiteBoardActivity) {
    this.activity = whiteBoardActivity;
  }

  @Override
  public void onChronometerTick(Chronometer chronometer) {
    // Integer division drops milliseconds: 125000 ms gives 125, which is skipped, while 120000 ms
    // gives 120, which fires.
    long elapsedSeconds = (SystemClock.elapsedRealtime() - chronometer.getBase()) / 1000;
    // Once per full minute of elapsed time
    if (elapsedSeconds != 0 && elapsedSeconds % 60 == 0) {
      this.activity.reportDuration("60");
      this.activity.onMinuteElapsed(elapsedSeconds);
    }
  }
}
