/*
 * Applies a gender from a two-item dialog: index 0 stores 1 and shows "男", and any other index
 * stores index + 1 and shows "女".
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class GenderDialogListener implements DialogInterface.OnClickListener {
    private final PersonalInfoActivity activity;

    GenderDialogListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.userInfo.setSex(which + 1);
        activity.mGenderTextView.setText(which == 0? "男" : "女");
    }
}
