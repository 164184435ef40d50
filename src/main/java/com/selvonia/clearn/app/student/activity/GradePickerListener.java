/*
 * Shows the picked grade: the dialog's item position indexes gradeNames, and that name is written
 * into mGradeTextView.
 */
package com.selvonia.clearn.app.student.activity;

import android.content.DialogInterface;

class GradePickerListener implements DialogInterface.OnClickListener {
  final CompleteInfoActivity activity;

  GradePickerListener(CompleteInfoActivity activity) {
    this.activity = activity;
  }

  public void onClick(DialogInterface dialog, int which) {
    activity.mGradeTextView.setText(activity.gradeNames[which]);
  }
}
