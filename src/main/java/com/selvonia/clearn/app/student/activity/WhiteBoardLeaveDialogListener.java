/*
 * Dialog button listener for leaving the whiteboard. It hangs up through VoipCallManager, then
 * tells the activity via onCallReleased, using the same callId for both.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

import com.selvonia.clearn.app.student.net.VoipCallManager;

class WhiteBoardLeaveDialogListener implements android.content.DialogInterface.OnClickListener {
  final WhiteBoardActivity activity;

  WhiteBoardLeaveDialogListener(WhiteBoardActivity whiteBoardActivity) {
    this.activity = whiteBoardActivity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    VoipCallManager.releaseCall(this.activity.callId);
    this.activity.onCallReleased(this.activity.callId);
  }
}
