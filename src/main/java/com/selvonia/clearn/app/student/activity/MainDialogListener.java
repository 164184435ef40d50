/*
 * Dialog button listener that calls MainActivity.logout for any button, as the which argument is
 * not checked.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class MainDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;

    MainDialogListener(MainActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        activity.logout();
    }
}
