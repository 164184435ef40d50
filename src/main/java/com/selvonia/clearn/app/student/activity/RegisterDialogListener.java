/*
 * Dialog listener that opens registration through onRegisterTextViewClick only when which equals
 * 1; any other value does nothing.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class RegisterDialogListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    RegisterDialogListener(LoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which==1) {

            activity.onRegisterTextViewClick();
        }
    }
}
