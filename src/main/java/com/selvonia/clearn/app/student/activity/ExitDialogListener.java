/*
 * Dialog button listener that finishes LaunchActivity whichever button is pressed, since the which
 * argument is not checked.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {

    final LaunchActivity activity;

    ExitDialogListener(LaunchActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.finish();
    }
}
