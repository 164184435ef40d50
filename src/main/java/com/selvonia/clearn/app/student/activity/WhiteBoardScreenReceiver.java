/*
 * Broadcast receiver for the whiteboard screen. It releases the activity's current VoIP call, by
 * callId, when the screen switches off or system dialogs are dismissed; every other action passes
 * through untouched.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.apkfuns.logutils.b_2;
import com.selvonia.clearn.app.student.net.VoipCallManager;

class WhiteBoardScreenReceiver extends BroadcastReceiver {
  final WhiteBoardActivity activity;

  WhiteBoardScreenReceiver(WhiteBoardActivity whiteBoardActivity) {
    this.activity = whiteBoardActivity;
  }

  @Override
  public void onReceive(Context context, Intent intent) {
    // getAction may return null; the constant-first equals calls then just fail to match instead
    // of throwing.
    String action = intent.getAction();
    b_2.a("action:" + action + this.activity.callId);
    if ("android.intent.action.SCREEN_OFF".equals(action)) {
      VoipCallManager.releaseCall(this.activity.callId);
    } else if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
      VoipCallManager.releaseCall(this.activity.callId);
    }
  }
}
