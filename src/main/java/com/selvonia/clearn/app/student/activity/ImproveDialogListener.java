/*
 * Dialog button listener that calls ImproveActivity.startVoiceCall for any button, as the which
 * argument is never checked.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class ImproveDialogListener implements DialogInterface.OnClickListener {

    final ImproveActivity activity;

    ImproveDialogListener(ImproveActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startVoiceCall();
    }
}
