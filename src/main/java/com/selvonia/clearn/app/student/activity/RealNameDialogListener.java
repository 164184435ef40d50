/*
 * Applies a real name typed into a dialog. If PersonalInfoActivity.validateName accepts it, the
 * name goes into the user info. It is then copied to the name view, to StudentApi and to the
 * "app.auth.name" setting.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;
import android.widget.EditText;

import com.selvonia.clearn.app.student.net.PrefsHelper;
import com.selvonia.clearn.app.student.net.StudentApi;

class RealNameDialogListener implements DialogInterface.OnClickListener {
    private final PersonalInfoActivity activity;
    private final EditText text;

    RealNameDialogListener(PersonalInfoActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = text.getText().toString();
        // A rejected name changes nothing, and the dialog's button index is never consulted.
        if (activity.validateName(name)) {
            activity.userInfo.setRealName(name);
            activity.mNameTextView.setText(activity.userInfo.getRealName());
            StudentApi.setUserName(activity.userInfo.getRealName());
            PrefsHelper.putSetting(activity, "app.auth.name", activity.userInfo.getRealName());
        }

    }
}
